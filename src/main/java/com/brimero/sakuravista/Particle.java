/*
 * Mutable state for one particle; ParticleManager updates it and copies its position and alpha
 * into its sprite.
 */
package com.brimero.sakuravista;

import com.brimero.engine.entity.sprite.Sprite;

class Particle
{
	float x;
	float y;
	float speed;
	float scale;
	float alpha;
	float width;
	int direction;
	boolean fadingIn;
	
	float phase;
	float phaseSpeed;
	
	int swayAxis;
	
	Sprite sprite;
	
	final ParticleManager manager;
	
	Particle(ParticleManager manager)
	{
		this.manager = manager;
	}
}
