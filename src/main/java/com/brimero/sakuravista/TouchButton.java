/*
 * A sprite button that adds itself to the second-to-last layer of its scene and reads the shared
 * LiveWallpaper touch state. press detects a down inside its bounds and moves it by 2 on each
 * axis, and release moves it back on a later up. Call release once per frame: it calls press
 * itself, so both the press and the release are caught.
 */
package com.brimero.sakuravista;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

public class TouchButton extends Sprite
{
	private boolean wasPressed;
	private boolean wasReleased;
	
	private boolean pressed;
	private boolean hit;
	
	private float homeX;
	private float homeY;
	
	private Scene scene;
	
	public TouchButton(float x, float y, TextureRegion texture, Scene scene)
	{
		super(x, y, texture);
		// The scene needs at least two layers, or the layer index is negative.
		scene.getLayer(scene.getLayerCount() - 2).addEntity(this);
		
		homeX = x;
		homeY = y;
		this.scene = scene;
	}
	
	private boolean checkHit()
	{
		hit = false;
		if (isVisible())
		{
			float x = LiveWallpaper.touchX;
			float y = LiveWallpaper.touchY;
			// Touch coordinates are multiplied by LiveWallpaper.scaleX or scaleY and shifted by
			// the scene position, then compared with bounds scaled by the scene. The comparisons
			// are strict, so a touch exactly on an edge does not count as a hit.
			if (x * LiveWallpaper.scaleX - scene.getX() > getX() * scene.getScaleX()
				&& x * LiveWallpaper.scaleX - scene.getX() < (getX() + getWidth()) * scene.getScaleX()
				&& y * LiveWallpaper.scaleY - scene.getY() > getY() * scene.getScaleY()
				&& y * LiveWallpaper.scaleY - scene.getY() < (getY() + getHeight()) * scene.getScaleY())
			{
				hit = true;
			}
		}

		return hit;
	}
	
	public boolean press()
	{
		wasPressed = false;
		if (LiveWallpaper.touchAction.equals("down"))
		{
			if (checkHit())
			{
				pressed = true;
				setPosition(homeX + 2, homeY + 2);
				wasPressed = true;
			}
		}
			
		return wasPressed;
	}
	
	public boolean release()
	{
		press();
		
		wasReleased = false;
		if (LiveWallpaper.touchAction.equals("up") && pressed)
		{
			pressed = false;
			setPosition(homeX, homeY);
			wasReleased = true;
		}
		
		return wasReleased;
	}
}
