/*
 * Builds the still landscape and owns the animated helpers. load creates the sprites and adds them
 * to scene layers, applySettings maps the current Settings onto visibility and colour, and update
 * moves each helper forward by one frame. The constructor only allocates the helpers and empty
 * arrays, so load must run before applySettings or update. Layer 0 gets the skies, bushes,
 * treetops, rocks, moon, the meteor, the clouds and the rainbow; layer 1 gets the ground, the cat
 * and the particles; layer 3 gets the menu button.
 */
package com.brimero.sakuravista;

import android.content.Context;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.region.TextureRegion;

public class MainScene
{
	// SPRITES *************************************************************************************
	public Sprite ground;
	private Sprite moon;
	private Sprite rainbow;
	private Sprite menuButton;

	/**
	 * Holds the two sky choices; applySettings shows exactly one of them.
	 */
	public Sprite[] skies;

	/**
	 * These counts size the arrays below and bound the add loops in load, so each must match the
	 * number of slots that load fills for treetops and rocks as well as bushes.
	 */
	private final int skyCount = 2;
	private final int bushCount = 14;
	private final int treetopCount = 12;
	private final int rockCount = 10;

	private Sprite[] bushes;
	private Sprite[] treetops;
	private Sprite[] rocks;

	// OBJECTS *************************************************************************************
	public CloudManager cloudManager;
	public ShootingStar skyManager;
	public Background weatherManager;
	private MeteorSpawner meteorSpawner;
	public BlinkLight blinkManager;
	public ParticleManager particleManager;

	// ************************************************ SCENE ***********************************************************

	public MainScene()
	{
		cloudManager = new CloudManager();
		skyManager = new ShootingStar();
		weatherManager = new Background();
		meteorSpawner = new MeteorSpawner();
		blinkManager = new BlinkLight();
		particleManager = new ParticleManager();

		skies = new Sprite[skyCount];

		bushes = new Sprite[bushCount];
		treetops = new Sprite[treetopCount];
		rocks = new Sprite[rockCount];
	}

	// ***************************************** SPRITE SCALE UP ******************************************************

	private Sprite createSprite(int x, int y, float scaleUp, TextureRegion texture)
	{
		// Builds a ScaledSprite, whose setAlpha also sets its colour, then multiplies its width
		// and height; the skies use a factor of 4 and the ground uses 2.
		Sprite sprite = new ScaledSprite(this, x, y, texture);
		sprite.setWidth(sprite.getWidth() * scaleUp);
		sprite.setHeight(sprite.getHeight() * scaleUp);

		return sprite;
	}

	private void scaleSprite(Sprite sprite, float scaleUp)
	{
		sprite.setWidth(sprite.getWidth() * scaleUp);
		sprite.setHeight(sprite.getHeight() * scaleUp);
	}

	public void applySettings()
	{
		// Hiding every sky first means that changing Settings.sky leaves only the newly chosen one
		// visible.
		for (int i = 0; i < skyCount; i++)
		{
			skies[i].setVisible(false);
		}

		// Settings.sky indexes skies directly, so it must be 0 or 1; any other value throws
		// ArrayIndexOutOfBounds.
		skies[Settings.sky].setVisible(true);

		moon.setVisible(Settings.moonEnabled);

		skyManager.setVisible(Settings.planeTrails);
		meteorSpawner.setVisible(Settings.fallingStars);

		cloudManager.setVisible(Settings.cloudsEnabled);

		// Theme 0 colours the ground 1,1,1 and theme 1 colours it 0,0,0; any other theme value
		// keeps the previous colour.
		if (Settings.theme == 0)
			ground.setColor(1, 1, 1);
		if (Settings.theme == 1)
			ground.setColor(0, 0, 0);

		weatherManager.updateSprites();
		
		if (Settings.theme == 0)
			weatherManager.setColor(1, 1, 1);
		if (Settings.theme == 1)
			weatherManager.setColor(0, 0, 0);

		weatherManager.particles.setVisible(Settings.fallingLeaves);

		// Passes only the cat flag; BlinkLight checks the theme itself and hides both of its
		// sprites under theme 1.
		blinkManager.setVisible(Settings.catEnabled);

		rainbow.setVisible(Settings.rainbowEnabled);

		// ParticleManager reads Settings itself, and it must follow load because it steps through
		// the particle array.
		particleManager.applySettings();
	}

	public void load(Scene scene, Texture cloudTexture, Context context)
	{
		// The skies are added first, so everything else on layer 0 is added after them.
		skies[0] = createSprite(0, 0, 4, (TextureRegion)LiveWallpaper.sprites.get(10));
		skies[1] = createSprite(0, 0, 4, (TextureRegion)LiveWallpaper.sprites.get(11));
		scene.getLayer(0).addEntity(skies[0]);
		scene.getLayer(0).addEntity(skies[1]);
		
		// BUSHES *********************************************************************************

		bushes[0] = new Sprite(411, 215, (TextureRegion)LiveWallpaper.sprites.get(22));
		bushes[1] = new Sprite(432, 255, (TextureRegion)LiveWallpaper.sprites.get(22));
		bushes[2] = new Sprite(424, 84, (TextureRegion)LiveWallpaper.sprites.get(22));
		bushes[3] = new Sprite(483, 219, (TextureRegion)LiveWallpaper.sprites.get(22));
		bushes[4] = new Sprite(618, 325, (TextureRegion)LiveWallpaper.sprites.get(22));
		bushes[5] = new Sprite(857, 170, (TextureRegion)LiveWallpaper.sprites.get(22));
		bushes[6] = new Sprite(977, 55, (TextureRegion)LiveWallpaper.sprites.get(22));
		bushes[7] = new Sprite(1110, 63, (TextureRegion)LiveWallpaper.sprites.get(22));
		bushes[8] = new Sprite(1176, 100, (TextureRegion)LiveWallpaper.sprites.get(22));
		bushes[9] = new Sprite(1144, 116, (TextureRegion)LiveWallpaper.sprites.get(22));
		bushes[10] = new Sprite(1199, 153, (TextureRegion)LiveWallpaper.sprites.get(22));
		bushes[11] = new Sprite(1225, 343, (TextureRegion)LiveWallpaper.sprites.get(22));
		bushes[12] = new Sprite(991, 306, (TextureRegion)LiveWallpaper.sprites.get(22));
		bushes[13] = new Sprite(854, 323, (TextureRegion)LiveWallpaper.sprites.get(22));

		// Every slot 0..bushCount-1 must be filled above, or addEntity receives null.
		for (int i = 0; i < bushCount; i++)
		{
			scene.getLayer(0).addEntity(bushes[i]);
		}

		// TREETOPS *******************************************************************************

		treetops[0] = new Sprite(520, 255, (TextureRegion)LiveWallpaper.sprites.get(21));
		treetops[1] = new Sprite(648, 120, (TextureRegion)LiveWallpaper.sprites.get(21));
		treetops[2] = new Sprite(607, 50, (TextureRegion)LiveWallpaper.sprites.get(21));
		treetops[3] = new Sprite(824, 266, (TextureRegion)LiveWallpaper.sprites.get(21));
		treetops[4] = new Sprite(905, 93, (TextureRegion)LiveWallpaper.sprites.get(21));
		treetops[5] = new Sprite(868, 15, (TextureRegion)LiveWallpaper.sprites.get(21));
		treetops[6] = new Sprite(466, 119, (TextureRegion)LiveWallpaper.sprites.get(21));
		treetops[7] = new Sprite(969, 123, (TextureRegion)LiveWallpaper.sprites.get(21));
		treetops[8] = new Sprite(978, 114, (TextureRegion)LiveWallpaper.sprites.get(21));
		treetops[9] = new Sprite(937, 134, (TextureRegion)LiveWallpaper.sprites.get(21));
		treetops[10] = new Sprite(1118, 176, (TextureRegion)LiveWallpaper.sprites.get(21));
		treetops[11] = new Sprite(1052, 103, (TextureRegion)LiveWallpaper.sprites.get(21));

		for (int i = 0; i < treetopCount; i++)
		{
			scene.getLayer(0).addEntity(treetops[i]);
		}

		// ROCKS **********************************************************************************

		rocks[0] = new Sprite(828, 109, (TextureRegion)LiveWallpaper.sprites.get(20));
		rocks[1] = new Sprite(808, 29, (TextureRegion)LiveWallpaper.sprites.get(20));
		rocks[2] = new Sprite(876, 161, (TextureRegion)LiveWallpaper.sprites.get(20));
		rocks[3] = new Sprite(761, 241, (TextureRegion)LiveWallpaper.sprites.get(20));
		rocks[4] = new Sprite(958, 281, (TextureRegion)LiveWallpaper.sprites.get(20));
		rocks[5] = new Sprite(1053, 204, (TextureRegion)LiveWallpaper.sprites.get(20));
		rocks[6] = new Sprite(1137, 364, (TextureRegion)LiveWallpaper.sprites.get(20));
		rocks[7] = new Sprite(1187, 240, (TextureRegion)LiveWallpaper.sprites.get(20));
		rocks[8] = new Sprite(1125, 66, (TextureRegion)LiveWallpaper.sprites.get(20));
		rocks[9] = new Sprite(1236, 76, (TextureRegion)LiveWallpaper.sprites.get(20));

		for (int i = 0; i < rockCount; i++)
		{
			scene.getLayer(0).addEntity(rocks[i]);
		}
		
		moon = new Sprite(500, 71, (TextureRegion)LiveWallpaper.sprites.get(9));
		scene.getLayer(0).addEntity(moon);
		
		// The helpers load after the scenery, so any sprites they add come after it on their
		// layers.
		skyManager.initStar(scene);
		meteorSpawner.load(scene);
		
		// The texture passed into load is handed on, and CloudManager loads big_cloud.png into it.
		cloudManager.load(scene, cloudTexture, context);
		
		// RAINBOW ********************************************************************************
		
		rainbow = new Sprite(0, 92, (TextureRegion)LiveWallpaper.sprites.get(19));
		scaleSprite(rainbow, 4.0f);
		scene.getLayer(0).addEntity(rainbow);
		
		// GROUND *********************************************************************************
		
		ground = createSprite(0, 530, 2.0f, (TextureRegion)LiveWallpaper.sprites.get(2));
		scene.getLayer(1).addEntity(ground);
		
		blinkManager.load(scene);
		particleManager.load(scene);
		weatherManager.init(scene, context);

		// Among the sprites added here, only the menu button goes on layer 3.
		menuButton = new Sprite(80, 60, (TextureRegion)LiveWallpaper.sprites.get(1));
		menuButton.setVisible(true);
		scaleSprite(menuButton, 1.26f);
		scene.getLayer(3).addEntity(menuButton);
	}

	public void update()
	{
		// touchAction must not be null, because equals is called on it. A touch down or move hides
		// the menu button, and only load in this class shows it again.
		if (LiveWallpaper.touchAction.equals("down") || LiveWallpaper.touchAction.equals("move"))
		{
			menuButton.setVisible(false);
		}

		// Each helper moves forward once per frame in this fixed order. CloudManager, BlinkLight
		// and ParticleManager check Settings themselves, and MeteorSpawner moves even while it is
		// hidden.
		skyManager.update();
		cloudManager.update();
		weatherManager.update();
		meteorSpawner.tick();
		blinkManager.update();
		particleManager.update();
	}
}
