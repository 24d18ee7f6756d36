// Stand-in for the engine's GL state helper (the engine can't be had): no renderer, so these do
// nothing.
package com.brimero.engine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {
	public static void enableTextures(GL10 gl) {
	}

	public static void enableTexCoordArray(GL10 gl) {
	}

	public static void enableVertexArray(GL10 gl) {
	}
}
