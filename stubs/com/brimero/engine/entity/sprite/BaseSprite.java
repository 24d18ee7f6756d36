// Stand-in for the engine's sized entity (the engine can't be had): it keeps its width and height.
package com.brimero.engine.entity.sprite;

public class BaseSprite {
	private float width, height;

	public BaseSprite(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}
}
