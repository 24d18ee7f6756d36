/*
 * Moves one star sprite left to right and passes its position to a trail, but only while
 * Settings.planeTrails is on. Once the star passes x 1280, a timer counts scroll units; after 10
 * more it respawns at x -20 at a random height between 100 and 250. initStar must run before
 * update or setVisible. The trail uses texture 17 on layer 0, and the star sprite uses texture 18.
 */
package com.brimero.sakuravista;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

public class ShootingStar {
	
	private TextureRegion texture;

	private Random random = new Random();

	public StarState star = new StarState(this);

	private float timer = 0;

	private float randomBetween(float p1, float p2){
		return p1 + (p2 - p1) * random.nextFloat();
	}

	private void moveStar(StarState star)
	{
		// Speed 2 gives 52 units per scroll unit, which is about 2.08 per frame at factor 0.04.
		star.x += LiveWallpaper.scrollFactor*(star.speed + 50);
		// The sprite is drawn offset by 15 and 4 from the tracked point that the trail follows.
		star.sprite.setPosition(star.x + 15, star.y + 4);
	}

	private void respawnStar(StarState star, float width, float height){
		if (star.x > 1280) {
			timer += LiveWallpaper.scrollFactor;
			if (timer > 10) {
				star.x = - 20;
				star.y = randomBetween(100f, 250f);
				timer = 0;
			}
		}
	}
	
	public void update() {
		if (Settings.planeTrails ==  true){
			moveStar(star);
			respawnStar(star, star.size, star.size);
			star.trail.updateTrail(star.x, star.y);
		}
	}

	// initializes the star sprite and the trail effect
	public void initStar(Scene scene)
	{
		texture = (TextureRegion)LiveWallpaper.sprites.get(17);

		star.x = -20;
		star.y = 180;
		star.scale = 1f;
		// size is the trail texture's width times the scale.
		star.size = texture.getWidth() * star.scale;
		star.speed = 2f;
		star.intensity = 1f;

		star.trail = new Trail(scene, 0, texture);
		star.trail.setSpacing(3.0f);
		// Trail segments start at alpha 0.3 and scale 1, and fade toward 0.01 and 0.5.
		star.trail.setAlphaRange(0.3f, 0.01f);
		star.trail.setScaleRange(star.scale, star.scale * 0.5f);
		star.trail.setColor(0.5f, 0.5f, 1.0f);

		star.sprite = new Sprite(star.x, star.y, (TextureRegion)LiveWallpaper.sprites.get(18));
		scene.getLayer(0).attachChild(star.sprite);
	}

	public void setVisible(boolean visible) {
		star.trail.setVisible(visible);
		star.sprite.setVisible(visible);
	}
}
