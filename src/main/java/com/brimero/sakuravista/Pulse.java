/*
 * Produces a value that swings between about 0 and max, moving fastest near max/2 and slowest near
 * the ends, with each step scaled by the scroll factor.
 */
package com.brimero.sakuravista;

class Pulse {
	
    private boolean
    rising;

    private float
    value,
    step;
    
    final Background owner;
    
    Pulse(Background owner){
		this.owner = owner;
	}

	public float pulse(float max, float s)
	{

		// The direction only flips after the value has overshot a bound.
		if (value > max) rising = true;
		if (value < 0) rising = false;

		if (rising == false && value < max) value += step * LiveWallpaper.scrollFactor;
		if (rising == true && value > 0) value -= step * LiveWallpaper.scrollFactor;
		// The step is ||v - max/2| - max/2| + 1, multiplied by s. With max 40, the step is s at
		// v=0 and 21·s at v=20.
		step = Math.abs(value - (max * 0.5f));
		step = Math.abs(step - (max * 0.5f)) + 1;
		step = step * s;

		return value;
	}
}
