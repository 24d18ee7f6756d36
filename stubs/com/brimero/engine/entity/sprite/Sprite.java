// Stand-in for the engine's sprite (the engine can't be had): it keeps the position, look and
// region the project gives it, so that they can be read back; the draw hooks draw nothing.
package com.brimero.engine.entity.sprite;

import com.brimero.engine.core.camera.Camera;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import javax.microedition.khronos.opengles.GL10;

public class Sprite extends BaseSprite {
	private final TextureRegion textureRegion;
	private final Mesh mesh = new Mesh();
	private float x, y;
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private float scale = 1, rotation;
	private int blendSource, blendDestination;
	private boolean visible = true;

	public Sprite(float x, float y, TextureRegion textureRegion) {
		this(x, y, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion);
	}

	public Sprite(float x, float y, float width, float height, TextureRegion textureRegion) {
		super(width, height);
		this.x = x;
		this.y = y;
		this.textureRegion = textureRegion;
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setColor(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public float getRed() {
		return red;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setBlendFunction(int source, int destination) {
		blendSource = source;
		blendDestination = destination;
	}

	public Mesh getMesh() {
		return mesh;
	}

	protected void onInitDraw(GL10 gl) {
	}

	protected void drawQuad(GL10 gl, Camera camera) {
	}

	protected void updateSelf(float secondsElapsed) {
	}

	protected void applyGlState(GL10 gl) {
	}

	public static class Mesh {
		private float sway;

		public void setSway(float sway) {
			this.sway = sway;
		}
	}
}
