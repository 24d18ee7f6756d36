// Stand-in for the engine's resolution policy (the engine can't be had): it keeps the ratio's sides.
package com.brimero.engine.core.options.resolution;

public class RatioResolutionPolicy {
	private final float width, height;

	public RatioResolutionPolicy(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
