// Stand-in for the engine's texture manager (the engine can't be had): it keeps the loaded textures.
package com.brimero.engine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<Texture> textures = new ArrayList<Texture>();

	public void loadTexture(Texture texture) {
		textures.add(texture);
	}
}
