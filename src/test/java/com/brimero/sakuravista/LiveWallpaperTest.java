/*
 * Robolectric tests that drive the wallpaper through WallpaperHost much as a live device would:
 * touches, launcher offset changes, visibility and orientation changes, with frames stepped on the
 * main looper, checked afterwards in LiveWallpaper's static fields and the scene's layers. Every
 * test shows the wallpaper through WallpaperHost.show(), which first stops any engine left from an
 * earlier test, because that state is static and shared. Preferences are saved before show() so
 * that the engine being started reads them. Each touch is followed by one frame so that event is
 * handled before the next one arrives.
 */
package com.brimero.sakuravista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallpaper as the host drives it: created, shown and stepped on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	@Test
	public void startsAndAnimates() throws InterruptedException {
		WallpaperHost.show();
		// The same 24 regions that SceneRulesTest reads from lovupanda.txt.
		assertEquals(24, LiveWallpaper.sprites.size());
		Sprite cloud = LiveWallpaper.mainScene.cloudManager.clouds[0];
		// The ground region is 640 wide on the sheet and doubled by MainScene.
		assertEquals(1280f, LiveWallpaper.mainScene.ground.getWidth(), 0f);
		// Positions are taken before stepping, so that motion can be seen by comparison.
		float cloudX = cloud.getX();
		float fireflyX = ParticleManager.particles[0].sprite.getX();
		WallpaperHost.frames(10);
		// The check is a lower bound, so frames counted beyond the ten stepped still pass.
		assertTrue(LiveWallpaper.frameCounter.getFrames() >= 10);
		// With the default settings, clouds move toward lower x.
		assertTrue(cloud.getX() < cloudX);
		assertNotEquals(fireflyX, ParticleManager.particles[0].sprite.getX(), 0f);
		assertTrue(LiveWallpaper.scrollFactor > 0 && LiveWallpaper.scrollFactor <= 0.7f);
	}

	private static void touch(WallpaperService.Engine engine, int action, float x, float y) throws InterruptedException {
		// The arguments are downTime 0, eventTime 0, the action, x, y and metaState 0.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		WallpaperHost.frames(1);
	}

	/** A tap in display pixels at a point of the scene. */
	private static void tap(WallpaperService.Engine engine, float sceneX, float sceneY) throws InterruptedException {
		// Dividing by the scale turns a scene point into display pixels; with scaleX 1.5, scene x
		// 300 is sent as 200.
		touch(engine, MotionEvent.ACTION_DOWN, sceneX / LiveWallpaper.scaleX, sceneY / LiveWallpaper.scaleY);
		touch(engine, MotionEvent.ACTION_UP, sceneX / LiveWallpaper.scaleX, sceneY / LiveWallpaper.scaleY);
	}

	@Test
	public void touchHidesMenuAndBannerTapOpensSettings() throws InterruptedException {
		WallpaperService.Engine engine = WallpaperHost.show();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// The first entity of layer 3 is taken to be the menu.
		Sprite menu = (Sprite) LiveWallpaper.scene.getLayer(3).getEntities().get(0);
		assertTrue(menu.isVisible());
		// A tap away from the banner only hides the menu and starts no activity.
		tap(engine, 300, 400);
		assertFalse(menu.isVisible());
		assertNull(app.getNextStartedActivity());
		// It stays hidden on later frames too.
		WallpaperHost.frames(2);
		assertFalse(menu.isVisible());

		// Scene point 74,74 lies on the banner.
		tap(engine, 74, 74);
		Intent intent = app.getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		// Starting an activity from a non-activity context such as a service needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		WallpaperHost.frames(2);
		// One tap gives exactly one start, not a start on every frame.
		assertNull(app.getNextStartedActivity());

		Settings.shortcutEnabled = false;
		// The banner reads the flag only when applySetting() runs, so the change is pushed to it
		// here.
		LiveWallpaper.bannerManager.applySetting();
		tap(engine, 74, 74);
		assertNull(app.getNextStartedActivity());
	}

	private static void save(String key, boolean value) {
		// Mode 0 is MODE_PRIVATE; commit() writes synchronously, so the value is on disk before
		// the engine that is shown next reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("sakuravistapf100", 0).edit().putBoolean(key, value).commit();
	}

	private static void assertLayers(float front) {
		Scene.Layer[] layers = { LiveWallpaper.scene.getLayer(0), LiveWallpaper.scene.getLayer(1) };
		// The front layer (index 1) is allowed 5 units of slack, since it may still be easing
		// toward its target.
		assertEquals(front, layers[1].getX(), 5f);
		// The back layer must sit at half the front layer's x.
		assertEquals(layers[1].getX() * 0.5f, layers[0].getX(), 0.01f);
	}

	@Test
	public void launcherOffsetScrollsLayers() throws InterruptedException {
		// With panning off, the launcher's offset drives the layers.
		save("sHomeScreenPanning", false);
		WallpaperService.Engine engine = WallpaperHost.show();
		// The arguments are xOffset 1, yOffset 0, xOffsetStep 0.2; at offset 1 the front layer
		// goes the full 800 units, to -800, once 60 frames let it settle.
		engine.onOffsetsChanged(1f, 0, 0.2f, 0, 0, 0);
		WallpaperHost.frames(60);
		assertLayers(-800);
	}

	@Test
	public void swipesPanOneHomeScreenEach() throws InterruptedException {
		WallpaperService.Engine engine = WallpaperHost.show();
		// Panning is on by default, so the launcher's offset is not followed.
		engine.onOffsetsChanged(1f, 0, 0.2f, 0, 0, 0);
		// A leftward swipe from x 250 to 100 pans forward by one screen.
		touch(engine, MotionEvent.ACTION_DOWN, 250, 200);
		touch(engine, MotionEvent.ACTION_UP, 100, 210);
		WallpaperHost.frames(60);
		// One screen of six: offset 0.2 of the 800 units past the screen.
		assertLayers(-160);
		// Two rightward swipes: the first returns to screen 0 and the second is expected to stop
		// there instead of passing it.
		touch(engine, MotionEvent.ACTION_DOWN, 100, 200);
		touch(engine, MotionEvent.ACTION_UP, 250, 200);
		touch(engine, MotionEvent.ACTION_DOWN, 100, 200);
		touch(engine, MotionEvent.ACTION_UP, 250, 200);
		WallpaperHost.frames(60);
		assertLayers(0);
	}

	@Test
	public void withoutScrollingLayersStayPut() throws InterruptedException {
		save("sScrolling", false);
		// The offset change is ignored here.
		WallpaperHost.show().onOffsetsChanged(1f, 0, 0.2f, 0, 0, 0);
		WallpaperHost.frames(10);
		// Both layers hold the same fixed x whatever the offset.
		assertEquals(-398f, LiveWallpaper.scene.getLayer(0).getX(), 0f);
		assertEquals(-398f, LiveWallpaper.scene.getLayer(1).getX(), 0f);
	}

	@Test
	public void landscapeScalesSceneAndResetsLayers() throws InterruptedException {
		WallpaperService.Engine engine = WallpaperHost.show();
		engine.onOffsetsChanged(1f, 0, 0.2f, 0, 0, 0);
		WallpaperHost.frames(10);
		// The wallpaper is hidden while the qualifiers change, so that becoming visible again
		// picks up the landscape configuration.
		engine.onVisibilityChanged(false);
		RuntimeEnvironment.setQualifiers("+land");
		engine.onVisibilityChanged(true);
		WallpaperHost.frames(10);
		assertTrue(LiveWallpaper.landscape);
		assertEquals(0.626f, LiveWallpaper.scene.getScaleX(), 0f);
		// The landscape switch puts the scrolled layers back to 0.
		assertEquals(0f, LiveWallpaper.scene.getLayer(0).getX(), 0f);
		assertEquals(0f, LiveWallpaper.scene.getLayer(1).getX(), 0f);
	}

	/** Shows the wallpaper with the clock's hour made the given one by the time zone. */
	private static void showAtHour(int hour) throws InterruptedException {
		// The default zone is kept so it can be restored in the finally block, even if show()
		// throws, and so it does not leak into other tests.
		TimeZone zone = TimeZone.getDefault();
		int now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The offset is the hour difference in milliseconds: at 15 UTC, hour 2 gives
		// (2-15)*3600000 = -46800000, making the local hour 2.
		TimeZone.setDefault(new SimpleTimeZone((hour - now) * 3600000, "test"));
		try {
			WallpaperHost.show();
			// One frame runs while the shifted zone is still the default, so the background is
			// chosen by it.
			WallpaperHost.frames(1);
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void nightAndDayBackgrounds() throws InterruptedException {
		showAtHour(2);
		assertSame(LiveWallpaper.nightLayer, LiveWallpaper.scene.getBackground());
		showAtHour(12);
		assertSame(LiveWallpaper.dayLayer, LiveWallpaper.scene.getBackground());
		showAtHour(20);
		assertSame(LiveWallpaper.nightLayer, LiveWallpaper.scene.getBackground());
	}
}
