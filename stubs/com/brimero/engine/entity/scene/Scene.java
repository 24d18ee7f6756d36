// Stand-in for the engine's scene (the engine can't be had): layers of entities, a scale, a
// background and update handlers run once a frame; no renderer.
package com.brimero.engine.entity.scene;

import com.brimero.engine.core.handler.UpdateHandler;
import com.brimero.engine.entity.scene.background.ColorBackground;
import com.brimero.engine.entity.sprite.BaseSprite;

import java.util.ArrayList;

public class Scene {
	private final Layer[] layers;
	private final ArrayList<UpdateHandler> updateHandlers = new ArrayList<UpdateHandler>();
	private float x, y;
	private float scaleX = 1, scaleY = 1;
	private ColorBackground background;

	public Scene(int layerCount) {
		layers = new Layer[layerCount];
		for (int i = 0; i < layerCount; i++) {
			layers[i] = new Layer();
		}
	}

	public void registerUpdateHandler(UpdateHandler handler) {
		updateHandlers.add(handler);
	}

	public void onUpdate(float secondsElapsed) {
		for (UpdateHandler handler : updateHandlers) {
			handler.onUpdate(secondsElapsed);
		}
	}

	public Layer getLayer(int index) {
		return layers[index];
	}

	public int getLayerCount() {
		return layers.length;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public ColorBackground getBackground() {
		return background;
	}

	public void setBackground(ColorBackground background) {
		this.background = background;
	}

	public static class Layer {
		private final ArrayList<BaseSprite> entities = new ArrayList<BaseSprite>();
		private float x, y;

		public void setPosition(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public float getX() {
			return x;
		}

		public void addEntity(BaseSprite entity) {
			entities.add(entity);
		}

		public void attachChild(BaseSprite entity) {
			entities.add(entity);
		}

		public ArrayList<BaseSprite> getEntities() {
			return entities;
		}
	}
}
