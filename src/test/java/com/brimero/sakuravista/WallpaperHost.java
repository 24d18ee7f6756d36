package com.brimero.sakuravista;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: does what Android does for the app. It launches the greeting as the
 * launcher would, creates the wallpaper service as the picker would, gives its engine a surface,
 * shows it and runs its frames on the main looper. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {

	static LiveWallpaper service;
	static WallpaperService.Engine engine;

	/** Creates the service and shows its wallpaper engine on a surface, in place of the last one. */
	static WallpaperService.Engine show() {
		// The fields are static, so the engine from the last show() is destroyed before a new one
		// starts.
		stop();
		service = Robolectric.setupService(LiveWallpaper.class);
		engine = service.onCreateEngine();
		// Follows the system's order: create, surface created, sized 480 by 800, then visible.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** Hides the wallpaper and destroys its engine and service. */
	static void stop() {
		// engine is set whenever service is, so one check covers both.
		if (service != null) {
			engine.onVisibilityChanged(false);
			engine.onDestroy();
			service.onDestroy();
			service = null;
		}
	}

	/** Runs the given number of frames, each after a real frame's time. */
	static void frames(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			// Both clocks move 33 ms, about 30 frames a second: the sleep for wall time, idleFor
			// for the looper's posted frames.
			Thread.sleep(33);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
		}
	}

	@Test
	public void run() throws InterruptedException {
		// Sends Log output to the console.
		ShadowLog.stream = System.out;
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Robolectric.buildActivity(AppRedirection.class, launch).setup();
		show();
		frames(150);
		System.out.println("frames run: " + LiveWallpaper.frameCounter.getFrames());
		stop();
	}
}
