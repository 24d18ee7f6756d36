/*
 * A sprite that draws with its own texture coordinates instead of its region's, so the texture can
 * be slid across the quad. Coordinates start at the full 0 to 1 range. shiftTexCoords offsets
 * every corner and rebuilds the direct buffer that drawQuad hands to GL. With a repeating texture,
 * coordinates outside 0 to 1 wrap around.
 */
package com.brimero.sakuravista;

import com.brimero.engine.core.camera.Camera;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.util.GLHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class TexCoordQuad extends Sprite {
	private ByteBuffer byteBuffer;	
	private FloatBuffer floatBuffer;	
	/**
	 * Four (u, v) pairs in triangle-strip order: (0,0), (0,1), (1,0), (1,1).
	 */
	private float[] texCoords = new float[] {0, 0, 0, 1, 1, 0, 1, 1 };
	
	public TexCoordQuad(float pX, float pY, float pWidth, float pHeight, TextureRegion pSpriteRegion) {
		super(pX, pY, pWidth, pHeight, pSpriteRegion);
		initBuffers();
	}
	
	private void initBuffers() {
		// Four bytes per float, in a direct buffer with native byte order, as the GL10 pointer
		// calls require.
		byteBuffer = ByteBuffer.allocateDirect(texCoords.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		floatBuffer = byteBuffer.asFloatBuffer();
		floatBuffer.put(texCoords);
		floatBuffer.position(0);				
	}

	/**
	 * Relies on applyGlState having enabled the texture-coordinate and vertex arrays before the
	 * strip of four vertices is drawn.
	 */
	@Override
	protected void drawQuad(GL10 gl, Camera camera) {		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, floatBuffer);		
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);		
	}
	
	@Override
	protected void updateSelf(float pSecondsElapsed) {
		super.updateSelf(pSecondsElapsed);
	}
	
	/**
	 * Adds x to every u and y to every v. For example, a shift of (0.25, 0) makes the quad sample
	 * u from 0.25 to 1.25. The buffer is rebuilt because put copied the old values and does not
	 * track later changes to the array.
	 */
	public void shiftTexCoords(final float x, final float y) {
		texCoords[0] += x;
		texCoords[1] += y;
		texCoords[2] += x;
		texCoords[3] += y;
		texCoords[4] += x;
		texCoords[5] += y;
		texCoords[6] += x;
		texCoords[7] += y;
		byteBuffer = ByteBuffer.allocateDirect(texCoords.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		floatBuffer = byteBuffer.asFloatBuffer();
		floatBuffer.put(texCoords);
		floatBuffer.position(0);
	}

	@Override
	protected void applyGlState(GL10 gl) {
		super.applyGlState(gl);
		GLHelper.enableTextures(gl);
		GLHelper.enableTexCoordArray(gl);
		GLHelper.enableVertexArray(gl);
	}
}
