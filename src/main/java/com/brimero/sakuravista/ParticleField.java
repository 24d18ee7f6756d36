/*
 * Manages fifty leaves that drift right and downward, each with its own scale, speed, spin and
 * sway phase. initParticles creates the leaves and their sprites on layer 1, and it must run
 * before update, setColor or setVisible. update moves each leaf by the scroll factor times the
 * background intensity and pushes position and rotation to its sprite. A leaf that leaves the area
 * returns to x 600 at a random height. The leaf array is static and shared by every instance.
 */
package com.brimero.sakuravista;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

public class ParticleField {
	
    /**
     * This static array matches count, so calling initParticles again replaces the shared leaves.
     */
    public static Leaf[] particles = new Leaf[50];
    
    private final int count = 50;
	private TextureRegion texture;
    
	Random random = new Random();
	
	private float randomBetween(float p1, float p2){
		return p1 + (p2 - p1) * random.nextFloat();
	}
	
	// puts a particle that left the visible area back to its start area
	private Leaf wrapParticle(Leaf par){
		
		// In landscape the bottom edge is the screen height divided by the scene's vertical scale,
		// and leaves re-enter between 286 and 524. In portrait the raw height is used, and leaves
		// re-enter between 300 and 510.
		if (LiveWallpaper.landscape == true){
			if (par.x > 1280){
				par.x = 600;
				par.y = randomBetween(286, 524);
			}
			else if (par.y > LiveWallpaper.screenHeight / LiveWallpaper.scene.getScaleY()){
				par.x = 600;
				par.y = randomBetween(286, 524);
			}
		}
		else{
			if (par.x > 1280) {
				par.x = 600;
				par.y = randomBetween(300, 510);
			}
			else if (par.y > LiveWallpaper.screenHeight){
				par.x = 600;
				par.y = randomBetween(300, 510);
			}
		}
		return par;
	}
	
	// sets the color of all the particles at once
	public void updateColor() {
		
		// Theme 0 picks the leaf color by tree choice, and theme 1 makes the leaves black. Any
		// other theme leaves the colors as they are.
		if (Settings.theme == 0) 
		{
			if (Settings.sakuraTree == 0) setColor(1.0f,0.61f,0.75f);
			else if (Settings.sakuraTree == 1) setColor(0.73f,1f,0.44f);
			else if (Settings.sakuraTree == 2) setColor(1f,0.64f,0.44f);
		}
		if (Settings.theme == 1) setColor(0f,0f,0f);
	}
	
	/**
	 * intensity is the Background intensity (0.5 to 2); it scales both drift and the
	 * sine sway.
	 */
	public void update(float intensity)
	{
		if (Settings.fallingLeaves == true) {
			for (int i = 0; i < count; i++)
			{
				// Larger leaves move faster: scale 0.5 and speedX 4 give 100 units per scroll tick
				// at intensity 1.
				particles[i].x += LiveWallpaper.scrollFactor * particles[i].scale * particles[i].speedX * 50 * intensity;
				// The fall is proportional to scale, with a sine sway added. For example, scale
				// 0.5 at factor 0.04 and intensity 1 falls 1 unit plus the sine term.
				particles[i].y += Math.sin(particles[i].phase) * intensity + LiveWallpaper.scrollFactor * particles[i].scale * 50 * intensity;
				// The sway phase advances 1.5 radians per scroll unit.
				particles[i].phase += LiveWallpaper.scrollFactor * 1.5f;
				particles[i].rotation += LiveWallpaper.scrollFactor * (particles[i].rotationDirection * particles[i].rotationSpeed);
				particles[i].sprite.setPosition(particles[i].x, particles[i].y);
				particles[i].sprite.setRotation(particles[i].rotation);
				// Wrapping runs after the sprite is positioned, so a wrapped leaf shows its new
				// place on the next frame.
				particles[i] = wrapParticle(particles[i]);
			}
		}
	}
	
	public void setColor(float r,float g,float b)
	{
		for (int i = 0; i < count; i++)
		{
			particles[i].sprite.setColor(r, g, b);
		}
	}
    
    public void initParticles(Scene scene)
    {
		texture = (TextureRegion)LiveWallpaper.sprites.get(6);
        
		for (int i = 0; i < count; i++)
		{
			particles[i] = new Leaf(this);
			
			// The starting x lies between 600 and the scene's right edge, measured in scene units.
			particles[i].x = randomBetween(600, LiveWallpaper.screenWidth / scene.getScaleX());
    		particles[i].y = randomBetween(300, 520);
    		
    		particles[i].scale = randomBetween(0.3f, 0.7f);
    		particles[i].speedX = randomBetween(1.5f, 5f);
    		
    		// The spin is between 10 and 40 degrees per scroll unit.
    		particles[i].rotationSpeed = random.nextFloat() * 30f + 10f;
    		particles[i].rotation = random.nextInt(360);
    		// nextInt(2)+1 yields 1 or 2, and 2 becomes -1, so each leaf is equally likely to spin
    		// either way.
    		particles[i].rotationDirection = random.nextInt(2) + 1;
    		if (particles[i].rotationDirection == 2) particles[i].rotationDirection = -1;
    		
    		particles[i].randomFactor = randomBetween(0.3f, 3f);
    		particles[i].phase = randomBetween(0f, 4f);
    		
    		// A ParticleSprite is used so that fading a leaf also darkens its color.
    		particles[i].sprite = new ParticleSprite(this, particles[i].x, particles[i].y, texture);

    		particles[i].sprite.setScale(particles[i].scale);
    		particles[i].width = particles[i].sprite.getWidth();
    		particles[i].height = particles[i].sprite.getHeight();
    		
    		scene.getLayer(1).attachChild(particles[i].sprite);
    	}
    }
    
    public void setVisible(boolean visible)
    {
    	for (int i = 0; i < count; i++)
    	{
    		particles[i].sprite.setVisible(visible);
    	}
    }
}
