/*
 * Animates two kinds of cloud on layer 0. One large textured quad has its texture coordinates
 * shifted on each update, so its image scrolls in place, and two small sprites cross a 1280-wide
 * scene and wrap around. update reads Settings.cloudsEnabled, cloudSpeed and cloudDirection on
 * every call, so changes take effect on the next frame. load must run before update or setVisible.
 */
package com.brimero.sakuravista;

import android.content.Context;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.BaseSprite;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.texture.region.TextureRegionFactory;

import java.util.Random;

public class CloudManager 
{	
	private final int cloudCount = 2;
	
	public Sprite[] clouds;
	private TexCoordQuad bigCloud;
	
	private TextureRegion cloudTexture;
	
	private float[] cloudX;
	private float[] cloudY;
	private float[] cloudSpeed;
	
	private Random random = new Random();
	private final int sceneWidth = 1280;

	// **************************************************************************************************************
	
	private float randomRange(float min, float max)
	{
		return min + (max - min) * random.nextFloat();
	}
	
	public CloudManager()
	{
		clouds = new Sprite[cloudCount];
		
		cloudX = new float[cloudCount];
		cloudY = new float[cloudCount];
		
		cloudSpeed = new float[cloudCount];
	}
	
	// **************************************** SPRITE SET SCALE UP *************************************************

	private void scaleSprite(BaseSprite sprite, float scaleUp)
	{
		sprite.setWidth(sprite.getWidth() * scaleUp);
		sprite.setHeight(sprite.getHeight() * scaleUp);
	}
	
	// ****************************************** UPDATE ************************************************************
	
	public void update()
	{
		if(Settings.cloudsEnabled)
		{
			// The texture moves against cloudDirection: with scrollFactor 0.1, Settings.cloudSpeed
			// 10 and direction 1, the shift is 0.1 * 10 * -1 * 0.0005 = -0.0005 per update.
			bigCloud.shiftTexCoords(LiveWallpaper.scrollFactor * Settings.cloudSpeed * - Settings.cloudDirection * 0.0005f, 0);
			
			for(int i = 0; i < cloudCount; i++)
			{
				if (Settings.cloudDirection == 1)
				{
					cloudX[i] = cloudX[i] + LiveWallpaper.scrollFactor * Settings.cloudSpeed * cloudSpeed[i];
					clouds[i].setPosition(cloudX[i], cloudY[i]);
		
					// The wrapped x only reaches the sprite at the next update's setPosition. For
					// example, x 1270 with scrollFactor 0.5, Settings.cloudSpeed 20 and multiplier
					// 1.2 gives 1282, which is past 1280, so the cloud restarts at minus its own
					// width.
					if(cloudX[i] > sceneWidth)
					{
						// When either cloud wraps, both clouds' speed multipliers are drawn again
						// in [1, 1.3).
						cloudSpeed[0] = randomRange(1, 1.3f);
						cloudSpeed[1] = randomRange(1, 1.3f);
						
						cloudX[i] = -clouds[i].getWidth();
					}
				}
				
				// A cloudDirection other than 1 or -1 leaves the small clouds still, while the big
				// cloud's shift still uses that value.
				if(Settings.cloudDirection == -1)
				{
					cloudX[i] = cloudX[i] - LiveWallpaper.scrollFactor * Settings.cloudSpeed * cloudSpeed[i];
					clouds[i].setPosition(cloudX[i], cloudY[i]);
	
					if(cloudX[i] + clouds[i].getWidth() < 0)
					{
						cloudSpeed[0] = randomRange(1, 1.3f);
						cloudSpeed[1] = randomRange(1, 1.3f);
						
						cloudX[i] = sceneWidth;
					}
				}
			}
		}
	}
	
	// ************************************* LOAD ***********************************************************
	
	public void load(Scene scene, Texture texture, Context context)
	{
		cloudTexture = TextureRegionFactory.createFromAsset(texture, context, "big_cloud.png", 0, 0);
		bigCloud = new BigCloud(this, 0, 190, 512, 216, cloudTexture);
		// 512 x 216 scaled by 2.5 gives 1280 x 540, the same width as sceneWidth.
		scaleSprite(bigCloud, 2.5f);
		bigCloud.shiftTexCoords(13, 0);
		
		scene.getLayer(0).addEntity(bigCloud);

		clouds[0] = new Sprite(179, 379, (TextureRegion)LiveWallpaper.sprites.get(3));
		clouds[1] = new Sprite(984, 384, (TextureRegion)LiveWallpaper.sprites.get(4));

		for (int i = 0; i < cloudCount; i++)
		{
			cloudX[i] = clouds[i].getX();
			cloudY[i] = clouds[i].getY();
			
			clouds[i].setWidth(clouds[i].getWidth() * 2.0f);
			clouds[i].setHeight(clouds[i].getHeight() * 2.0f);
	
			scene.getLayer(0).addEntity(clouds[i]);
		}

		cloudSpeed[0] = randomRange(1, 1.3f);
		cloudSpeed[1] = randomRange(1, 1.3f);
	}
	
	public void setVisible(boolean value)
	{
		for(int i = 0; i < cloudCount; i++)
		{
			clouds[i].setVisible(value);
		}
		
		bigCloud.setVisible(value);
	}
}
