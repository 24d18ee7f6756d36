// Stand-in for the engine's texture (the engine can't be had): its size and the sources placed on
// it; nothing is uploaded, as there is no renderer.
package com.brimero.engine.opengl.texture;

import com.brimero.engine.opengl.texture.source.AssetTextureSource;

import java.util.ArrayList;

public class Texture {
	private final int width, height;
	private final TextureOptions options;
	private final ArrayList<AssetTextureSource> sources = new ArrayList<AssetTextureSource>();

	public Texture(int width, int height, TextureOptions options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}

	public void addTextureSource(AssetTextureSource source, int x, int y) {
		sources.add(source);
	}
}
