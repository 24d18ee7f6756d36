/*
 * Runs once per engine frame. It turns the time since the previous frame into
 * LiveWallpaper.scrollFactor, opens settings if the banner was tapped, chooses the day or night
 * backdrop, scrolls the parallax and updates the main scene.
 */
package com.brimero.sakuravista;

import com.brimero.engine.core.handler.UpdateHandler;

class FrameTicker implements UpdateHandler {

	final LiveWallpaper wallpaper;
	
	FrameTicker(LiveWallpaper owner) {
		this.wallpaper = owner;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {


		// startTime holds the previous frame's timestamp, so this leaves elapsed milliseconds; 40
		// ms gives a scroll factor of 0.04.
		wallpaper.startTime = System.currentTimeMillis() - wallpaper.startTime;
		
		if (wallpaper.startTime > 0)
		{
			LiveWallpaper.scrollFactor = (wallpaper.startTime * 0.001f);
		}
		
		// Gaps above 0.7 seconds fall back to 0.04, so a long pause cannot make animations jump.
		if (LiveWallpaper.scrollFactor > 0.7f) LiveWallpaper.scrollFactor = 0.04f;
		
		LiveWallpaper.bannerManager.refreshBannerState();
		
		if (BannerManager.bannerTapped) wallpaper.openSettings(Settings.class);
		
		if (LiveWallpaper.night) wallpaper.parallax.setBackground(LiveWallpaper.nightLayer);
		else wallpaper.parallax.setBackground(LiveWallpaper.dayLayer);
		
		wallpaper.parallax.scroll(wallpaper.getPanOffset());
		
		LiveWallpaper.mainScene.update();
		
		LiveWallpaper.touchAction = "none";
		// Stores this frame's timestamp for the next call.
		wallpaper.startTime = System.currentTimeMillis();
	}
}
