/*
 * Places a cat sprite and a separate blink overlay on layer 1. While the cat is enabled under
 * theme 0, each update adds LiveWallpaper.scrollFactor to a timer, and that timer decides when the
 * overlay appears and disappears. load must run before update or setVisible, because both use the
 * sprites it creates.
 */
package com.brimero.sakuravista;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

/**
 * Shows catBlink for 0.25 timer units after each random interval.
 */
public class BlinkLight
{
	private Sprite cat;
	private Sprite catBlink;
	
	private Random random = new Random();
	private float blinkTimer = 0;
	private float blinkInterval = 5;
	
	// *****************************************************************************************************

	private float randomRange(float min, float max)
	{
		// nextFloat lies in [0, 1), so the result lies in [min, max); randomRange(1, 5) with a
		// draw of 0.5 gives 3.
		return min + (max - min) * random.nextFloat();
	}
	
	private void advanceTimer()
	{
		blinkTimer += LiveWallpaper.scrollFactor;
		
		// With blinkInterval 2 and scrollFactor 0.1, the overlay appears when the timer reaches
		// about 2.1 and hides when it reaches about 2.3, which is past 2.25. A new interval is
		// drawn at that point.
		if(blinkTimer > blinkInterval)
			catBlink.setVisible(true);
		if(blinkTimer > blinkInterval + 0.25f)
		{
			catBlink.setVisible(false);
			blinkInterval = randomRange(1, 5);
			blinkTimer = 0;
		}
	}
	
	// ****************************************************************************************************
	
	public void update()
	{
		if(Settings.catEnabled && Settings.theme == 0)
			advanceTimer();
	}
	
	// ****************************************************************************************************
	
	public void load(Scene scene)
	{
		cat = new Sprite(460, 568, (TextureRegion)LiveWallpaper.sprites.get(15));
		scene.getLayer(1).addEntity(cat);
	
		catBlink = new Sprite(487, 579, (TextureRegion)LiveWallpaper.sprites.get(16));
		catBlink.setVisible(false);
		scene.getLayer(1).addEntity(catBlink);
	
		blinkTimer = 0;
		// The first blink comes after 2 units rather than the field's starting 5, and later
		// intervals come from randomRange(1, 5).
		blinkInterval = 2;
	}

	public void setVisible(boolean value)
	{
		if (Settings.theme == 0)
		{
			cat.setVisible(value);
			// catBlink stays hidden; advanceTimer alone shows it.
			catBlink.setVisible(false);
		}
		
		// Theme values other than 0 and 1 leave both sprites as they were.
		if (Settings.theme == 1)
		{
			cat.setVisible(false);
			catBlink.setVisible(false);
		}
	}
}
