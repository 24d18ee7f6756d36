// Stand-in for the engine's options (the engine can't be had): it keeps what it is given.
package com.brimero.engine.core.options;

import com.brimero.engine.core.camera.Camera;
import com.brimero.engine.core.options.resolution.RatioResolutionPolicy;

public class EngineOptions {
	private final boolean fullscreen;
	private final ScreenOrientation orientation;
	private final RatioResolutionPolicy resolutionPolicy;
	private final Camera camera;
	private final RenderOptions renderOptions = new RenderOptions();
	private boolean needsSound, needsMusic;

	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, RatioResolutionPolicy resolutionPolicy, Camera camera) {
		this.fullscreen = fullscreen;
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	public Camera getCamera() {
		return camera;
	}

	public EngineOptions setNeedsSound(boolean needsSound) {
		this.needsSound = needsSound;
		return this;
	}

	public EngineOptions setNeedsMusic(boolean needsMusic) {
		this.needsMusic = needsMusic;
		return this;
	}

	public RenderOptions getRenderOptions() {
		return renderOptions;
	}

	public static class RenderOptions {
		private boolean vertexBufferObjects = true;

		public void disableExtensionVertexBufferObjects() {
			vertexBufferObjects = false;
		}
	}
}
