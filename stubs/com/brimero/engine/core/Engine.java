// Stand-in for the engine the wallpaper was written for, which can't be had: no renderer. It keeps
// the camera, the textures, the scene and the update handlers, and steps one frame when asked.
package com.brimero.engine.core;

import com.brimero.engine.core.camera.Camera;
import com.brimero.engine.core.handler.UpdateHandler;
import com.brimero.engine.core.options.EngineOptions;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.opengl.texture.TextureManager;

import java.util.ArrayList;

public class Engine {
	private final EngineOptions options;
	private final TextureManager textureManager = new TextureManager();
	private final ArrayList<UpdateHandler> updateHandlers = new ArrayList<UpdateHandler>();
	private Scene scene;

	public Engine(EngineOptions options) {
		this.options = options;
	}

	public Camera getCamera() {
		return options.getCamera();
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public void registerUpdateHandler(UpdateHandler handler) {
		updateHandlers.add(handler);
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}

	/** One frame: the engine's update handlers, then the scene's. */
	public void onUpdate(float secondsElapsed) {
		for (UpdateHandler handler : updateHandlers) {
			handler.onUpdate(secondsElapsed);
		}
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
	}
}
