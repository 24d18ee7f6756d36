package com.brimero.sakuravista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brimero.engine.entity.sprite.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallpaper as the host drives it: created, shown and stepped on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	@Test
	public void startsAndAnimates() throws InterruptedException {
		WallpaperHost.show();
		assertEquals(24, LiveWallpaper.sprites.size());
		Sprite cloud = LiveWallpaper.backgroundDrawer.cloudManager.clouds[0];
		// The ground region is 640 wide on the sheet and doubled by MainScene.
		assertEquals(1280f, LiveWallpaper.backgroundDrawer.ground.getWidth(), 0f);
		float cloudX = cloud.getX();
		float fireflyX = ParticleManager.particles[0].sprite.getX();
		WallpaperHost.frames(10);
		assertTrue(LiveWallpaper.engineCamera.getFrames() >= 10);
		assertTrue(cloud.getX() < cloudX);
		assertNotEquals(fireflyX, ParticleManager.particles[0].sprite.getX(), 0f);
		assertTrue(LiveWallpaper.scrollFactor > 0 && LiveWallpaper.scrollFactor <= 0.7f);
	}
}
