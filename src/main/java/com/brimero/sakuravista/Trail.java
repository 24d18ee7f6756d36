package com.brimero.sakuravista;

import android.opengl.GLES10;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

/**
 * Fixed pool of 150 additive-blended sprites placed one by one along a moving point.
 */
public class Trail {
	
	private TrailSegment[] segments = new TrailSegment[150];
	private float
	startScale, startAlpha,
	scaleStep, alphaStep, elapsed,
	spacing;
	
	public Trail(Scene scene, int layer, TextureRegion texture) {
		for (int i = 0; i < segments.length; i++) 
		{
			segments[i] = new TrailSegment(this);
			segments[i].sprite = new Sprite(100.0f, 100.0f, texture);
			segments[i].sprite.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE);
			scene.getLayer(layer).attachChild(segments[i].sprite);
		}
	}
	
	public void setSpacing(float spacing) 
	{
		// Segment i becomes ready after (i+1)*spacing; spacing 3 gives delays 3, 6, ... 450.
		this.spacing = spacing;
		float tempDelay = spacing;
	     for (int i = 0; i < segments.length; i++) 
	     {
	        segments[i].delay = tempDelay;
	        tempDelay += this.spacing;
	     }
	}
	
	/**
	* Sets the scale of newly placed segments and the step subtracted from all segments each time one is placed.
	* @param start This is the scale given to a newly placed segment.
	* @param end Together with start it gives the step: |start - end| / segment count.
	*/
	public void setScaleRange(float start, float end) 
	{
		startScale = start;
		// Start 1 and end 0.5 give a step of 0.5/150, about 0.0033.
		scaleStep = Math.abs(start - end) / segments.length;
	}
	
	/**
	* Sets the alpha of newly placed segments and the step subtracted from all segments each time one is placed.
	* @param start This is the alpha given to a newly placed segment.
	* @param end Together with start it gives the step: |start - end| / segment count.
	*/
	public void setAlphaRange(float start, float end) 
	{
		startAlpha = start;
		alphaStep = Math.abs(start - end) / segments.length;
	}
	
	public void setColor(float r, float g, float b) 
	{
	    for (int i = 0; i < segments.length; i++) 
	    {
	       segments[i].sprite.setColor(r, g, b);
	    }
	}
	
	public void setVisible(boolean visible) 
	{
	    for (int i = 0; i < segments.length; i++) 
	    {
	       segments[i].sprite.setVisible(visible);
	    }
	}
	
	/**
	 * Each newly placed segment takes start values and all segments then lose one step, so older
	 * ones fade and shrink.
	 */
	public void updateTrail(float x, float y)
	{
		if (elapsed < spacing * segments.length)
		{
			// Elapsed grows 50 units per scroll unit; after spacing*150 every segment is reset and
			// placement restarts.
			elapsed += 50 * LiveWallpaper.scrollFactor;
		}
		else
		{
			elapsed = 0;
			for (int i = 0; i < segments.length; i++)
			{
				segments[i].active = false;
			}
		}
		for (int i = 0; i < segments.length; i++) 
		{
			if (segments[i].delay < elapsed && segments[i].active == false) 
			{
				segments[i].x = x;
				segments[i].y = y;
				segments[i].active = true;
				
				segments[i].scale = startScale;
				segments[i].alpha = startAlpha;
				
				for(int j = 0; j < segments.length; j++)
				{
					segments[j].alpha -= alphaStep;
					segments[j].scale -= scaleStep;
				}     
			}
			segments[i].sprite.setAlpha(segments[i].alpha);
			segments[i].sprite.setScale(segments[i].scale);
			
			segments[i].sprite.setPosition(segments[i].x, segments[i].y);
		}
	}
}
