// Stand-in for the engine's region factory (the engine can't be had): places an asset image on a
// texture and gives the region it covers.
package com.brimero.engine.opengl.texture.region;

import android.content.Context;

import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.source.AssetTextureSource;

public class TextureRegionFactory {
	public static TextureRegion createFromAsset(Texture texture, Context context, String path, int x, int y) {
		AssetTextureSource source = new AssetTextureSource(context, path);
		texture.addTextureSource(source, x, y);
		return new TextureRegion(texture, x, y, source.getWidth(), source.getHeight());
	}
}
