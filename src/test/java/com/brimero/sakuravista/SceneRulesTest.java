/*
 * Tests that build each effect class on its own against a private four-layer Scene, set the static
 * LiveWallpaper and Settings fields it reads, call its update method directly, and check
 * positions, alphas and visibility. regions() fills LiveWallpaper.sprites with 24 equal 64x32
 * regions so that any index a class asks for exists, and points LiveWallpaper.scene at the test's
 * scene on a 480x800 portrait screen with theme 0. Tests set LiveWallpaper.scrollFactor to fix how
 * far one call advances an effect, so that one call moves by a known amount.
 */
package com.brimero.sakuravista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.BaseSprite;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the wallpaper's effects rest on, each class on its own, on a scene of 64x32 regions. */
@RunWith(RobolectricTestRunner.class)
public class SceneRulesTest {

	/**
	 * Layers 0 to 3; classes add their sprites to fixed indexes of it.
	 */
	private final Scene scene = new Scene(4);

	@Before
	public void regions() {
		// sprites is static, so anything left from a test run earlier in the same JVM is dropped
		// first.
		clear();
		for (int i = 0; i < 24; i++) {
			// The texture is null: only the region's size matters to these classes.
			LiveWallpaper.sprites.add(new TextureRegion(null, 0, 0, 64, 32));
		}
		LiveWallpaper.scene = scene;
		LiveWallpaper.landscape = false;
		LiveWallpaper.screenWidth = 480;
		LiveWallpaper.screenHeight = 800;
		Settings.theme = 0;
	}

	@After
	public void clear() {
		LiveWallpaper.sprites.clear();
	}

	private List<BaseSprite> layer(int index) {
		return scene.getLayer(index).getEntities();
	}

	private static float floatField(Object owner, String name) throws Exception {
		// getDeclaredField finds only fields declared on the object's own class, not those it
		// inherits.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.getFloat(owner);
	}

	@Test
	public void spriteSheetLoaderReadsNameEqualsLines() throws Exception {
		SpriteSheetLoader loader = new SpriteSheetLoader();
		loader.load(RuntimeEnvironment.getApplication(), "lovupanda.txt");
		assertEquals(24, loader.getCount());
		// "banner = 768 160 128 48" and "firefly = 864 64 16 16"
		SpriteRegion first = loader.getEntry(0), last = loader.getEntry(23);
		assertEquals(768, first.x);
		assertEquals(160, first.y);
		assertEquals(128, first.width);
		assertEquals(48, first.height);
		assertEquals(864, last.x);
		assertEquals(16, last.height);

		// The private parser is reached by reflection; 4 is the index just past "a = ", and the
		// end is the line's length.
		Method parse = SpriteSheetLoader.class.getDeclaredMethod("parseEntries", int.class, int.class, String.class);
		parse.setAccessible(true);
		String line = "a = 1 2 x 4 ";
		try {
			parse.invoke(new SpriteSheetLoader(), 4, line.length(), line);
			// Reached only if the parser accepted the "x".
			fail();
		} catch (java.lang.reflect.InvocationTargetException e) {
			// Reflection wraps the parser's exception, so its cause is the one checked.
			assertTrue(e.getCause() instanceof NumberFormatException);
		}

		// A sheet that can't be opened leaves no regions and throws nothing.
		SpriteSheetLoader missing = new SpriteSheetLoader();
		missing.load(RuntimeEnvironment.getApplication(), "missing.txt");
		assertEquals(0, missing.getCount());
	}

	@Test
	public void touchButtonHitsInsideOnlyAndReleasesAfterPress() {
		LiveWallpaper.scaleX = 1;
		LiveWallpaper.scaleY = 1;
		// The button covers x 10 to 110 and y 50 to 90, and the constructor adds it to layer 2.
		TouchButton button = new TouchButton(10, 50, new TextureRegion(null, 0, 0, 100, 40), scene);
		assertTrue(layer(2).contains(button));
		LiveWallpaper.touchAction = "down";
		// Each point lies exactly on an edge, and none counts as inside.
		float[][] edges = { { 10, 70 }, { 110, 70 }, { 50, 50 }, { 50, 90 } };
		for (float[] edge : edges) {
			LiveWallpaper.touchX = edge[0];
			LiveWallpaper.touchY = edge[1];
			assertFalse(button.press());
		}
		LiveWallpaper.touchAction = "up";
		// A release with no press before it reports no click.
		assertFalse(button.release());

		LiveWallpaper.touchAction = "down";
		LiveWallpaper.touchX = 11;
		LiveWallpaper.touchY = 89;
		// With touchAction "down" inside the bounds, release() acts as the press: it returns false
		// and shifts the button 2 units right.
		assertFalse(button.release());
		assertEquals(12f, button.getX(), 0f);
		LiveWallpaper.touchAction = "up";
		assertTrue(button.release());
		assertEquals(10f, button.getX(), 0f);
		// The press state was cleared by the click, so a second release reports nothing.
		assertFalse(button.release());
	}

	@Test
	public void cloudsWrapBothWaysAndOtherDirectionsStandStill() {
		CloudManager clouds = new CloudManager();
		// The texture size is 512x256 with no bitmap.
		clouds.load(scene, new Texture(512, 256, null), RuntimeEnvironment.getApplication());
		Sprite cloud = clouds.clouds[0];
		Settings.cloudsEnabled = true;
		Settings.cloudSpeed = 11;
		LiveWallpaper.scrollFactor = 1;
		// Each step is 11 to 14.3 units; after a wrap the cloud has moved one step from its restart.
		for (int direction : new int[] { 1, -1 }) {
			Settings.cloudDirection = direction;
			float last = cloud.getX(), x = last;
			// The loop runs until the first step against the direction, which is the wrap, with
			// 300 calls as a cap; on the first pass last equals x, so the loop is entered.
			for (int i = 0; i < 300 && direction * (x - last) >= 0; i++) {
				last = x;
				clouds.update();
				x = cloud.getX();
			}
			if (direction == 1) {
				// Direction 1 restarts the cloud at minus its width, so one step later it is
				// between -width and 0.
				assertTrue(x > -cloud.getWidth() && x < 0);
			} else {
				// Direction -1 restarts it at 1280, so one step of under 15 leaves it between 1265
				// and 1280.
				assertTrue(x > 1280 - 15 && x < 1280);
			}
		}
		Settings.cloudDirection = 0;
		float x = cloud.getX();
		clouds.update();
		// Direction 0 leaves the cloud where it is.
		assertEquals(x, cloud.getX(), 0f);
	}

	@Test
	public void meteorWaitsThenFallsAndResetsOffTheBottom() {
		MeteorSpawner meteor = new MeteorSpawner();
		meteor.load(scene);
		// The meteor is the first entity of layer 0.
		Sprite star = (Sprite) layer(0).get(0);
		LiveWallpaper.scrollFactor = 1;
		for (int i = 0; i < 5; i++) {
			meteor.tick();
		}
		// For five ticks the meteor waits at its start of 800, -70.
		assertEquals(800f, star.getX(), 0f);
		assertEquals(-70f, star.getY(), 0f);
		meteor.tick();
		// The sixth tick moves it by -350 in x and +300 in y.
		assertEquals(450f, star.getX(), 0f);
		assertEquals(230f, star.getY(), 0f);
		meteor.tick();
		assertEquals(530f, star.getY(), 0f);
		meteor.tick();
		// A further +300 would give y 830, past the 800-high screen, so the meteor is reset to -70
		// with a new x between 600 and 900.
		assertEquals(-70f, star.getY(), 0f);
		assertTrue(star.getX() >= 600 && star.getX() <= 900);
	}

	@Test
	public void leavesWrapBackToTheirStartArea() {
		ParticleField leaves = new ParticleField();
		leaves.initParticles(scene);
		Settings.fallingLeaves = true;
		// A tiny step keeps the leaves' own fall from moving them noticeably.
		LiveWallpaper.scrollFactor = 0.001f;
		Leaf[] p = ParticleField.particles;
		// Past the 1280-wide scene.
		p[0].x = 1300;
		p[1].x = 700;
		// Past the 800 bottom.
		p[1].y = 810;
		p[2].x = 700;
		// Above the bottom, so this leaf keeps falling.
		p[2].y = 780;
		leaves.update(1);
		assertEquals(600f, p[0].x, 0f);
		assertTrue(p[0].y >= 300 && p[0].y <= 510);
		assertEquals(600f, p[1].x, 0f);
		assertTrue(p[2].y > 770);

		// In landscape the bottom is 480 / 0.626, about 767 scene units.
		LiveWallpaper.landscape = true;
		LiveWallpaper.screenHeight = 480;
		// 480 / 0.626 is about 767, so y 780 now counts as past the bottom.
		scene.setScale(0.626f);
		p[2].y = 780;
		leaves.update(1);
		assertEquals(600f, p[2].x, 0f);
		assertTrue(p[2].y >= 286 && p[2].y <= 524);
	}

	@Test
	public void firefliesRespawnAtTheirSideAndFadeBackAndForth() {
		ParticleManager flies = new ParticleManager();
		flies.load(scene);
		Settings.fireFliesEnabled = true;
		LiveWallpaper.scrollFactor = 0.1f;
		// Direction 0 moves right and respawns on the left at -20; direction 1 respawns on the
		// right at 1300.
		Particle right = ParticleManager.particles[0], left = ParticleManager.particles[1];
		right.direction = 0;
		right.x = 1290;
		left.direction = 1;
		left.x = 600;
		// Off the bottom, which respawns this particle too.
		left.y = 900;
		flies.update();
		assertEquals(-20f, right.x, 0f);
		assertTrue(right.y >= 550 && right.y <= 700);
		assertEquals(1300f, left.x, 0f);
		// The sprite follows its particle within the same update.
		assertEquals(-20f, right.sprite.getX(), 0f);

		// A respawn draws a new alpha, so the fade starts again from set values.
		right.fadingIn = true;
		// One more fade-in step goes past 1 and is expected to be clamped to 1.
		right.alpha = 0.95f;
		left.fadingIn = false;
		left.alpha = 0.05f;
		flies.update();
		// The update also reverses the fade: 1 then 0.9, and for the other particle 0 then 0.1, a
		// step of 0.1 per call at factor 0.1.
		assertEquals(1f, right.sprite.getAlpha(), 0f);
		assertEquals(0f, left.sprite.getAlpha(), 0f);
		flies.update();
		assertEquals(0.9f, right.alpha, 1e-5f);
		assertEquals(0.1f, left.alpha, 1e-5f);
	}

	@Test
	public void trailPlacesSegmentsInTurnAndFadesOlderOnes() {
		// The trail places its segments in layer 0.
		Trail trail = new Trail(scene, 0, new TextureRegion(null, 0, 0, 8, 8));
		trail.setSpacing(3);
		trail.setAlphaRange(0.3f, 0.01f);
		trail.setScaleRange(1, 0.5f);
		// 3.5 units a call: one more segment (3 apart) is placed each time.
		LiveWallpaper.scrollFactor = 0.07f;
		Sprite first = (Sprite) layer(0).get(0), second = (Sprite) layer(0).get(1);
		// Each segment is expected to lose 1/150 of the alpha range (0.3 to 0.01) and of the scale
		// range (1 to 0.5) per call after it is placed.
		float alphaStep = 0.29f / 150, scaleStep = 0.5f / 150;
		trail.updateTrail(10, 20);
		trail.updateTrail(30, 40);
		trail.updateTrail(50, 60);
		// The first segment stays where it was placed.
		assertEquals(10f, first.getX(), 0f);
		assertEquals(20f, first.getY(), 0f);
		assertEquals(30f, second.getX(), 0f);
		// The first segment has aged two calls, the second one call.
		assertEquals(0.3f - 2 * alphaStep, first.getAlpha(), 1e-5f);
		assertEquals(1 - 2 * scaleStep, first.getScale(), 1e-5f);
		assertEquals(0.3f - alphaStep, second.getAlpha(), 1e-5f);
	}

	@Test
	public void pulseAndIntensityStayInTheirBounds() throws Exception {
		Pulse pulse = new Pulse(null);
		LiveWallpaper.scrollFactor = 0.01f;
		float low = 40, high = 0;
		for (int i = 0; i < 3000; i++) {
			// At factor 0.01, 3000 calls are enough to sweep the pulse fully between about 0 and
			// 40.
			float value = pulse.pulse(40, 1);
			low = Math.min(low, value);
			high = Math.max(high, value);
		}
		assertTrue(low > -1 && low < 1);
		assertTrue(high > 39 && high < 41);

		Background background = new Background();
		background.init(scene, RuntimeEnvironment.getApplication());
		Settings.sakuraTree = 0;
		LiveWallpaper.scrollFactor = 0.5f;
		low = 2;
		high = 0;
		for (int i = 0; i < 300; i++) {
			background.update();
			float intensity = floatField(background, "intensity");
			low = Math.min(low, intensity);
			high = Math.max(high, intensity);
		}
		// The intensity is expected to reach exactly 0.5 and 2, so both ends are clamped.
		assertEquals(0.5f, low, 0f);
		assertEquals(2f, high, 0f);
	}

	@Test
	public void catBlinksOnThemeZeroOnly() {
		BlinkLight cat = new BlinkLight();
		cat.load(scene);
		// The cat body and eyes are the first two entities of layer 1.
		Sprite body = (Sprite) layer(1).get(0), eyes = (Sprite) layer(1).get(1);
		Settings.catEnabled = true;
		// The first blink comes past 2 units and lasts 0.25.
		LiveWallpaper.scrollFactor = 2.1f;
		Settings.theme = 1;
		cat.setVisible(true);
		// Three calls reach 6.3 units, past the blink, yet nothing shows on theme 1.
		for (int i = 0; i < 3; i++) {
			cat.update();
		}
		assertFalse(body.isVisible());
		assertFalse(eyes.isVisible());

		Settings.theme = 0;
		// On theme 0, setVisible(false) does not hold back the blink.
		cat.setVisible(false);
		// At 2.1 units the blink, from 2 to 2.25, is showing.
		cat.update();
		assertTrue(eyes.isVisible());
		// At 4.2 units the blink is over.
		cat.update();
		assertFalse(eyes.isVisible());
	}
}
