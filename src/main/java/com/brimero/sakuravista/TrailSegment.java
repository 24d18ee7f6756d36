/*
 * Holds one trail sprite's position, scale, alpha and the elapsed delay after which Trail places
 * it; active marks a segment already placed in the current cycle. New segments start at alpha 1
 * and inactive.
 */
package com.brimero.sakuravista;

import com.brimero.engine.entity.sprite.Sprite;

class TrailSegment {
	
    float
    x, y,
    scale, alpha,
    delay;
    
    boolean
    active;

    Sprite sprite;
    
    final Trail owner;
    
    TrailSegment(Trail owner){
		this.owner = owner;
		
		alpha = 1f;
		delay = 0f;
		active = false;
	}
}
