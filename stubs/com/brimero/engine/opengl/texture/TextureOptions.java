// Stand-in for the engine's texture options (the engine can't be had): named sets of filter flags.
package com.brimero.engine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(false);
	public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true);

	private final boolean repeating;

	private TextureOptions(boolean repeating) {
		this.repeating = repeating;
	}
}
