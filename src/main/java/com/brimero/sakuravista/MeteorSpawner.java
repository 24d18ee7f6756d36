/*
 * Animates one meteor sprite on layer 0. After a waiting interval it slides down and to the left
 * on each tick until it falls below screenHeight. It is then placed above the top at a random x,
 * and a new random wait begins. load must run before tick or setVisible.
 */
package com.brimero.sakuravista;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

public class MeteorSpawner
{
	private Sprite star;
	
	private Random random = new Random();
	private float interval = 5;
	
	private float timer;
	private float starX;
	private float starY;
	
	// ****************************************************************************************************
	
	private float randomRange(float min, float max)
	{
		return min + (max - min) * random.nextFloat();
	}
	
	// **************************************** SPRITE SET SCALE UP *************************************************

	private void scaleSprite(Sprite sprite, float scaleUp)
	{
		sprite.setWidth(sprite.getWidth() * scaleUp);
		sprite.setHeight(sprite.getHeight() * scaleUp);
	}
	
	// **************************************************************************************************************
	
	private void update()
	{
		timer += LiveWallpaper.scrollFactor;
		
		if(timer > interval)
		{
			// For each unit of scrollFactor, the star moves 350 left and 300 down; with
			// scrollFactor 0.1 that is 35 left and 30 down per tick.
			starX = star.getX() - 350 * LiveWallpaper.scrollFactor;
			starY = star.getY() + 300 * LiveWallpaper.scrollFactor;
			star.setPosition(starX, starY);
			
			if(star.getY() > LiveWallpaper.screenHeight)
			{
				// The next wait is drawn in [2, 10) scrollFactor units, and the new x is drawn in
				// [600, 900).
				interval = randomRange(2, 10);
				star.setPosition(randomRange(600, 900), -70);
				timer = 0;
			}
		}
	}
	
	public void tick()
	{
		update();
	}
	
	// ************************************* LOAD *********************************************************
	
	public void load(Scene scene)
	{
		star = new Sprite(800, -70, (TextureRegion)LiveWallpaper.sprites.get(5));
		
		scaleSprite(star, 0.8f);
		scene.getLayer(0).addEntity(star);
	}

	public void setVisible(boolean value)
	{
		// Hiding does not stop tick, so the meteor keeps moving and respawning while it is
		// invisible.
		star.setVisible(value);
	}
}
