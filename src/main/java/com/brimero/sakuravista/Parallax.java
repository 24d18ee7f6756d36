/*
 * Eases the scene's first two layers toward a horizontal target, with layer 0 moving half as far
 * as layer 1. It acts only in portrait with scrolling on.
 */
package com.brimero.sakuravista;

import com.brimero.engine.entity.scene.background.ColorBackground;

public class Parallax {
	public static float offset;
	
	// Moves the offset a step closer to the target position
	private void easeTowards(final float amount, float sceneWidth) {
		final float dest = -amount * (sceneWidth - LiveWallpaper.screenWidth);
		if(offset > (dest + 0.1))
		{
			offset -= (offset - dest) * LiveWallpaper.scrollFactor * 3.0f;
		}
		if(offset < (dest - 0.1))
		{
			offset += (dest - offset) * LiveWallpaper.scrollFactor * 3.0f;
		}
	}
	
	public void setBackground(ColorBackground background) {
		LiveWallpaper.scene.setBackground(background);
	}
	
	public void scroll(final float value) {
		if(!LiveWallpaper.landscape && Settings.scrollingEnabled) {
			easeTowards(value, 1280);
			LiveWallpaper.scene.getLayer(0).setPosition(offset * 0.5f, 0);
			LiveWallpaper.scene.getLayer(1).setPosition(offset, 0);			
		}
	}	
}
