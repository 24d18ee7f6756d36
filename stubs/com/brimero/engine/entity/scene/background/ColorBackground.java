// Stand-in for the engine's plain colour background (the engine can't be had): it keeps its colour.
package com.brimero.engine.entity.scene.background;

public class ColorBackground {
	private final float red, green, blue;

	public ColorBackground(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
