/*
 * Runs a fixed pool of 30 particles on layer 1. load creates each one with a random size,
 * position, direction and fade state. While fireflies are enabled, update moves each particle,
 * respawns it on the opposite side when it leaves, steps its fade, and then copies its position
 * into its sprite. The array is static, so every instance shares it, and a second load replaces
 * the same 30 entries. load must run before update or applySettings.
 */
package com.brimero.sakuravista;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class ParticleManager
{
	public static Particle[] particles = new Particle[30];
	private TextureRegion particleTexture;
	
	private Random random = new Random();
	
	// *******************************************************************************************************
	
	private float randomRange(float min, float max)
	{
		return min + (max - min) * random.nextFloat();
	}
	
	private void updateFade(Particle particle)
	{
		// Alpha swings between 0 and 1 by scrollFactor per update. At 0.95 and fading in with
		// scrollFactor 0.1, it reaches 1.05, is clamped to 1, and starts fading out.
		if(particle.fadingIn)
			particle.alpha += LiveWallpaper.scrollFactor;
	
		if(!particle.fadingIn)
			particle.alpha -= LiveWallpaper.scrollFactor;
	
		if(particle.alpha > 1)
		{
			particle.fadingIn = false;
			particle.alpha = 1;
		}
	
		if(particle.alpha < 0)
		{
			particle.fadingIn = true;
			particle.alpha = 0;
		}
	
		particle.sprite.setAlpha(particle.alpha);
	}

	private void updateMotion(Particle particle)
	{
		// Direction 0 drifts right and direction 1 drifts left, by speed + 15 per scrollFactor
		// unit; a scale of 0.2 gives speed 1.2 and a step of 16.2.
		if(particle.direction == 0)
			particle.x += LiveWallpaper.scrollFactor * (particle.speed + 15);
	
		if(particle.direction == 1)
			particle.x -= LiveWallpaper.scrollFactor * (particle.speed + 15);
	
		particle.phase += LiveWallpaper.scrollFactor * 1.5f;
	
		// Vertical sway uses the sine or cosine of phase, scaled by both speed and step, so larger
		// particles bob more; the double result is narrowed back to float by +=.
		if(particle.swayAxis == 0)
			particle.y += Math.sin(particle.phase) * particle.speed * LiveWallpaper.scrollFactor * (particle.speed + 15) * 0.25;
	
		if(particle.swayAxis == 1)
			particle.y += Math.cos(particle.phase) * particle.speed * LiveWallpaper.scrollFactor * (particle.speed + 15) * 0.25;
	}
	
	private void respawn(Particle particle)
	{
		// The bottom limit divides screenHeight by the scene's y scale before comparing it with y.
		// Respawning resets position and alpha but leaves fadingIn as it was.
		if(particle.direction == 0 && (particle.x > 1280 || particle.y > LiveWallpaper.screenHeight / LiveWallpaper.scene.getScaleY()))
		{
			particle.x = -20;
			particle.y = randomRange(550, 700);
			particle.alpha = random.nextFloat();
		}
	
		if(particle.direction == 1 && (particle.x < 0 || particle.y > LiveWallpaper.screenHeight / LiveWallpaper.scene.getScaleY()))
		{
			particle.x = 1300;
			particle.y = randomRange(550, 700);
			particle.alpha = random.nextFloat();
		}
	}

	public void applySettings()
	{
		// Theme 1 hides every particle whatever the fireflies flag says, and other theme values
		// leave visibility alone. update still moves hidden particles whenever fireFliesEnabled is
		// set.
		if (Settings.theme == 0)
		{
			for(int i = 0; i < particles.length; i++)
			{
				particles[i].sprite.setVisible(Settings.fireFliesEnabled);
			}
		}
		
		if (Settings.theme == 1)
		{
			for(int i = 0; i < particles.length; i++)
			{
				particles[i].sprite.setVisible(false);
			}
		}
	}
	
	// ******************************************** LOAD ***************************************************
	
	public void load(Scene scene)
	{
		particleTexture = (TextureRegion)LiveWallpaper.sprites.get(23);

		for(int i = 0; i < particles.length; i++)
		{
			particles[i] = new Particle(this);
			particles[i].x = randomRange(50, 1230);
			particles[i].y = randomRange(550, 700);
			particles[i].scale = randomRange(0.1f, 0.4f);
			particles[i].width = particleTexture.getWidth() * particles[i].scale;
			// scale lies in [0.1, 0.4), so speed lies in [0.6, 2.4).
			particles[i].speed = 6 * particles[i].scale;
	
			if(random.nextInt(2) == 0)
				particles[i].fadingIn = true;
			if(random.nextInt(2) == 1)
				particles[i].fadingIn = false;
	
			particles[i].alpha = random.nextFloat();
			particles[i].direction = random.nextInt(2);
						
			particles[i].phaseSpeed = randomRange(1, 6);
			particles[i].phase = randomRange(0, 4);
	
			particles[i].swayAxis = random.nextInt(2);
	
			particles[i].sprite = new Sprite(particles[i].x, particles[i].y, particleTexture);
			// GL_SRC_ALPHA with GL_ONE adds the alpha-weighted particle colour to what is already
			// drawn, so overlapping particles get brighter.
			particles[i].sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			particles[i].sprite.setScale(particles[i].scale);
			
			scene.getLayer(1).addEntity(particles[i].sprite);
		}
	}

	// ************************************************ UPDATE *******************************************
	
	public void update()
	{
		if (Settings.fireFliesEnabled)
		{
			// Respawn runs after motion, so a particle that has left is moved back before
			// setPosition, and the fade step then works on its new random alpha.
			for(int i = 0; i < particles.length; i++)
			{
				updateMotion(particles[i]);
				respawn(particles[i]);
				updateFade(particles[i]);
						
				particles[i].sprite.setPosition(particles[i].x, particles[i].y);
			}
		}
	}
}
