/*
 * Animates the tree sprite and the falling-leaf field from a single intensity value held between
 * 0.5 and 2. Each update advances a timer by the frame's scroll factor and raises intensity for a
 * burst of three units once a random threshold passes; after that, intensity decays. Intensity
 * drives how fast the leaves drift and how far and fast the tree sways. init must run before
 * update, updateSprites or setColor, because those index the sprites created there by
 * Settings.sakuraTree.
 */
package com.brimero.sakuravista;

import android.content.Context;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

public class Background {
	
	private final int
	treeCount = 3;
	
	private Sprite[] sprites = new Sprite[treeCount];

	/**
	 * timer counts scroll units since the last burst, threshold is when the next burst begins, and
	 * rate is the change in intensity per unit.
	 */
	private float timer, threshold, rate, pulse;
	
	private Pulse pulser = new Pulse(this);
	
	private Random random = new Random();
	
	private float intensity = 1f;
	
	public ParticleField particles;
	
	private float randomBetween(float p1, float p2){
		return p1 + (p2 - p1) * random.nextFloat();
	}
	
	public Background(){
		threshold = 3f;
		rate = 0.001f;
		particles = new ParticleField();
	}
	
	private void advanceCycle()
	{
			
		timer += LiveWallpaper.scrollFactor;
		
		// Trace with threshold 3: rate is 0.5 while the timer is between 3 and 6. Past 6 the timer
		// resets, the next threshold is drawn from 20 to 30, and rate becomes -0.2.
		if (timer > threshold && timer < threshold + 3f) 
		{
			rate = 0.5f;
		}	
		if (timer > threshold + 3f) 
		{
			timer = 0f;
			threshold = randomBetween(20f, 30f);
			rate = -0.2f;
		}
		
		// Clamped to 0.5..2. For example, intensity 1 with rate 0.5 and scroll factor 0.04 becomes
		// 1.02.
		intensity = Math.max(Math.min(intensity + (rate * LiveWallpaper.scrollFactor), 2f), 0.5f);
	}
	
	// changes the visible sprite according to the choice in settings menu
	public void updateSprites()
	{
		for (int i = 0; i < treeCount; i++) 
		{
			sprites[i].setVisible(false);
		}
		// Settings.sakuraTree must be 0, 1 or 2 to index the three tree sprites.
		sprites[Settings.sakuraTree].setVisible(true);
	}
	
	// sets the color of the sprite
	public void setColor(float r, float g, float b)
	{
		sprites[Settings.sakuraTree].setColor(r,g,b);
		
		particles.setColor(r, g, b);
		particles.updateColor();
	}
	
	public void init(Scene scene, Context context) 
	{
		particles.initParticles(scene);
		
		sprites[0] = new Sprite(410, 243, (TextureRegion)LiveWallpaper.sprites.get(12));
		sprites[1] = new Sprite(410, 243, (TextureRegion)LiveWallpaper.sprites.get(13));
		sprites[2] = new Sprite(410, 243, (TextureRegion)LiveWallpaper.sprites.get(14));
		
		for (int i = 0; i < treeCount; i++) 
		{
			scene.getLayer(1).attachChild(sprites[i]);
		}
	}
	
	public void update() 
	{
		advanceCycle();
		
		particles.update(intensity);
		
		pulse = pulser.pulse(30f + intensity * 10f, 2.5f * intensity);

		sprites[Settings.sakuraTree].getMesh().setSway(pulse);
	}
}
