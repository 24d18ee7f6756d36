// Stand-in for the engine's live-wallpaper extension, which can't be had: no renderer. It builds
// the engine and its scene when the service is created, steps the engine's frames on the main
// looper while the wallpaper shows, hands touches on and keeps the home-screen pan offset (0..1).
package com.brimero.lwextensiongls1;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brimero.engine.entity.scene.Scene;

public abstract class BaseLiveWallpaperService extends WallpaperService {
	private static final long FRAME_MILLIS = 33;
	/** A swipe shorter than this, in display pixels, pans nothing. */
	private static final float SWIPE_PIXELS = 50;

	public static int numberOfHomeScreens;
	public static boolean homeScreenPanning;

	// Inside a WallpaperService, Engine alone means WallpaperService.Engine.
	public com.brimero.engine.core.Engine engine;

	private float panOffset;
	private int homeScreen;

	public abstract com.brimero.engine.core.Engine createEngineOptions();

	public abstract void onCreateResources();

	public abstract Scene onCreateScene();

	public abstract void onPopulateScene();

	@Override
	public void onCreate() {
		super.onCreate();
		engine = createEngineOptions();
		onCreateResources();
		engine.setScene(onCreateScene());
		onPopulateScene();
	}

	public void onResume2() {
	}

	protected void onPause() {
	}

	/** Every touch on the wallpaper comes here. */
	public void onTouchEvent(MotionEvent event) {
	}

	public float getPanOffset() {
		return panOffset;
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	class WallpaperEngine extends Engine implements Runnable {
		private final Handler handler = new Handler(Looper.getMainLooper());
		private float downX, downY;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			handler.removeCallbacks(this);
			if (visible) {
				onResume2();
				handler.post(this);
			} else {
				BaseLiveWallpaperService.this.onPause();
			}
		}

		@Override
		public void run() {
			engine.onUpdate(FRAME_MILLIS / 1000f);
			handler.postDelayed(this, FRAME_MILLIS);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			if (homeScreenPanning) {
				pan(event);
			}
			BaseLiveWallpaperService.this.onTouchEvent(event);
		}

		/** With panning on, each horizontal swipe moves one home screen. */
		private void pan(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
				downY = event.getY();
			}
			final float dx = event.getX() - downX;
			if (event.getAction() == MotionEvent.ACTION_UP && numberOfHomeScreens > 1
					&& Math.abs(dx) > SWIPE_PIXELS && Math.abs(dx) > Math.abs(event.getY() - downY)) {
				homeScreen = Math.max(0, Math.min(numberOfHomeScreens - 1, homeScreen - (int) Math.signum(dx)));
				panOffset = homeScreen / (float) (numberOfHomeScreens - 1);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			if (!homeScreenPanning) {
				panOffset = xOffset;
			}
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(this);
			super.onDestroy();
		}
	}
}
