// Stand-in for the engine's camera (the engine can't be had): it keeps what it is given; no renderer.
package com.brimero.engine.core.camera;

public class Camera {
	private float minX, minY, maxX, maxY;
	private float centerX, centerY;

	public Camera(float x, float y, float width, float height) {
		setBounds(x, y, x + width, y + height);
		setCenter(x + width / 2, y + height / 2);
	}

	public void setBounds(float minX, float minY, float maxX, float maxY) {
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
	}

	public void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
	}
}
