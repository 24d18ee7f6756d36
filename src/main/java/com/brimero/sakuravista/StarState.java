/*
 * A plain holder for the star's position, size, speed, scale and intensity, plus its sprite and
 * trail, all of which ShootingStar.initStar fills in.
 */
package com.brimero.sakuravista;

import com.brimero.engine.entity.sprite.Sprite;

public class StarState {
	float x, y, size, speed, scale, intensity;
	
	Sprite sprite;
	Trail trail;
	final ShootingStar owner;

	public StarState(ShootingStar owner) {
		this.owner = owner;
		
	}
}
