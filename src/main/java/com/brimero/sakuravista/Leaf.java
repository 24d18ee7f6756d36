package com.brimero.sakuravista;

import com.brimero.engine.entity.sprite.Sprite;

/**
 * State of one leaf; the sprite shows x, y and rotation after each update.
 */
public class Leaf {
	
	Sprite sprite;
	/**
	 * These are scene units. SceneRulesTest moves a leaf at x 1300 or y 810 back to x 600.
	 */
	float
	x, y, scale, width, //position, scale, sprite width
	height, speedX, rotation, rotationSpeed, //sprite height, horizontal speed, rotation angle and speed
	phase, randomFactor; //phase of the sideways sway, random value
	
	int rotationDirection; //1 or -1
	
	final ParticleField owner;

	public Leaf(ParticleField owner)
	{
		this.owner = owner;
	
	}
}
