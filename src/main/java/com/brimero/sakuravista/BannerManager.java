/*
 * Places a touch button on the scene and turns its release into a static flag that is read each
 * frame. The button is visible only while the settings shortcut is enabled.
 */
package com.brimero.sakuravista;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.opengl.texture.region.TextureRegion;

public class BannerManager {

	public TouchButton banner;
	
	static boolean bannerTapped;
	
	public void initBanner(Scene scene)
	{
		banner = new TouchButton(10f, 50f, (TextureRegion)LiveWallpaper.sprites.get(0), scene);
	}
	
	public void refreshBannerState()
	{
		// The flag is cleared every frame, so a single release triggers only one frame's action.
		bannerTapped = false;
		if (banner.release() == true) bannerTapped = true;
	}
	
	public void applySetting(){
		banner.setVisible(Settings.shortcutEnabled);
	}
}
