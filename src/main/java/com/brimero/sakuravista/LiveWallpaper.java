/*
 * Runs the live wallpaper on top of the engine base class. It sets up a fixed virtual camera of
 * 480x800, or 800x480 in landscape, loads a sprite sheet into texture regions and builds the
 * scene. It also copies the stored preferences into Settings statics and applies them to the main
 * scene and the banner. Most state lives in static fields, so Parallax, Settings and the per-frame
 * handler can read it directly. The expected order is createEngineOptions, onCreateResources,
 * onCreateScene, then onResume2, which recomputes day/night and the viewport.
 */
package com.brimero.sakuravista;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.brimero.engine.core.Engine;
import com.brimero.engine.core.camera.Camera;
import com.brimero.engine.core.options.EngineOptions;
import com.brimero.engine.core.options.ScreenOrientation;
import com.brimero.engine.core.options.resolution.RatioResolutionPolicy;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.scene.background.ColorBackground;
import com.brimero.engine.entity.util.FrameCounter;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.TextureOptions;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.texture.source.AssetTextureSource;
import com.brimero.lwextensiongls1.BaseLiveWallpaperService;

import java.util.ArrayList;
import java.util.Calendar;

public class LiveWallpaper extends BaseLiveWallpaperService {
	
	/**
	 * Easing rate for Parallax, which multiplies it by 3, so each step there closes 30% of the
	 * remaining gap.
	 */
	static float scrollFactor = 0.1f;
	
	public static String versionName;	
	
	public static Scene scene;
	/**
	 * Virtual resolution the camera works in; updateViewport swaps the two values when the display
	 * is wider than it is tall.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	
	private Display display;
	static int displayWidth;
	static int displayHeight;
	
	/**
	 * Ratio of virtual to physical pixels; for example, a 720-pixel-wide portrait display gives
	 * scaleX = 480/720 ≈ 0.667.
	 */
	static float scaleX;
	static float scaleY;
	static int currentHour;
	static boolean landscape;
	static boolean night;
	/**
	 * Preset sky colours, with RGB components in the 0 to 1 range.
	 */
	static ColorBackground dayLayer = new ColorBackground(0.53f, 0.81f, 0.98f);
	static ColorBackground nightLayer = new ColorBackground(0.04f, 0.05f, 0.2f);
	
	// Last touch, in display pixels; FrameTicker sets the action back to "none" after each frame.
	static String touchAction = "none";
	static float touchX;
	static float touchY;
	
	private Texture cloudTexture;
	private Texture spriteSheetTexture;
	static FrameCounter frameCounter;
	
	/**
	 * Attaches the per-frame FrameTicker to the scene, giving it a reference back to this service.
	 */
	private void setupScene(Scene pScene) {
		pScene.registerUpdateHandler(new FrameTicker(this));
	}
	
	/**
	 * Picks the virtual resolution from the current display shape and recomputes the scale
	 * factors. It also re-bounds and re-centres the camera. In landscape it scales the scene down
	 * and puts layers 0 and 1 back at x=0, which undoes any parallax offset. It needs display,
	 * engine and scene to be set, so it can only run after createEngineOptions and onCreateScene.
	 */
	private void updateViewport() {
		landscape = display.getWidth() > display.getHeight();
		if(!landscape) {
			this.screenWidth = 480;
			this.screenHeight = 800;
		} else if(landscape) {
			this.screenWidth = 800;
			this.screenHeight = 480;
		}		
		
		final Camera vp = engine.getCamera();
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();
		scaleX = (float) screenWidth / (float) displayWidth;
		scaleY = (float) screenHeight / (float) displayHeight;
		vp.setBounds(0, 0, this.screenWidth, this.screenHeight);
		if(landscape == false) {
			// 400 is half of the portrait height of 800.
			vp.setCenter(this.screenWidth / 2.0f, 400.0f);
			this.scene.setScale(1.0f);
		} if(landscape == true) {
			// 400 is half of the landscape width of 800.
			vp.setCenter(400.0f, this.screenHeight / 2.0f);
			this.scene.setScale(0.626f);
			this.scene.getLayer(0).setPosition(0.0f, 0.0f);
			this.scene.getLayer(1).setPosition(0.0f, 0.0f);
		}
	}
	
	 /**
	  * Runs before any scene exists. It reads the package version name, which is logged and left
	  * unset if the lookup fails. It then captures the default display and computes the scale
	  * factors from whatever screenWidth and screenHeight hold at this point, 480x800 on a first
	  * start.
	  */
	 @Override
	 public com.brimero.engine.core.Engine createEngineOptions()
	 {             
		try {
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.v(">>>>>>>>>>>>", e.getMessage());
		}
		 
		 display = ((WindowManager) this.getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		 displayWidth = display.getWidth();
		 displayHeight = display.getHeight();
		 scaleX = (float) screenWidth / (float) displayWidth;
		 scaleY = (float) screenHeight / (float) displayHeight;
		 
		 final Camera camera = new Camera(0, 0, this.screenWidth, this.screenHeight);
		 
		 // Orientation is fixed to portrait here; landscape is handled later by updateViewport
		 // swapping the camera bounds.
		 final EngineOptions options = new EngineOptions(
					true, ScreenOrientation.PORTRAIT,
					new RatioResolutionPolicy(this.screenWidth,
							this.screenHeight), camera)
					.setNeedsSound(true).setNeedsMusic(true);
		 
		 options.getRenderOptions().disableExtensionVertexBufferObjects();
		 
		 return new com.brimero.engine.core.Engine(options);
	 }	
	
	 /**
	  * NEW_TASK is required because a service has no activity task of its own to start the
	  * settings screen in.
	  */
	 public void openSettings(Class settingsClass) {
			final Intent intent = new Intent(getBaseContext(), 
					Settings.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
	 }
	 
	 /**
	  * Single shared instances, so Settings.onPause can reapply options to the running wallpaper
	  * through these fields.
	  */
	 static MainScene mainScene = new MainScene();
	 static BannerManager bannerManager = new BannerManager();
	 
	 /**
	  * Texture regions in the same order as the entries in the sprite sheet text file; onDestroy
	  * empties the list.
	  */
	 static ArrayList sprites = new ArrayList();
	 
	 /**
	  * Base name shared by the sprite sheet's .txt layout asset and its .png image asset.
	  */
	 private final String baseFileName = "lovupanda";
	/**
	 * The sheet image is placed at texture offset 0,0, so the pixel rectangles in the text file
	 * map directly onto the texture. The text file is parsed before the loop reads getCount. An
	 * unreadable file therefore adds no regions.
	 */
	@Override
	public void onCreateResources() {
		cloudTexture = new Texture(512, 256, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(cloudTexture);
		
		spriteSheetTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		spriteSheet.load(this, baseFileName+".txt");
		spriteSheetTexture.addTextureSource(new AssetTextureSource(this, baseFileName+".png"), 0, 0);
		engine.getTextureManager().loadTexture(spriteSheetTexture);		
		
		for(int i = 0; i < spriteSheet.getCount(); i++) {
			SpriteRegion entry = spriteSheet.getEntry(i);
			sprites.add(new TextureRegion(spriteSheetTexture, entry.x, entry.y, entry.width, entry.height));
		}
	}

	long startTime = System.currentTimeMillis();
	
	public SpriteSheetLoader spriteSheet = new SpriteSheetLoader();
	
	public Parallax parallax = new Parallax();
	
	/**
	 * Builds the scene and lets MainScene and BannerManager populate it. It then attaches the
	 * frame handler, loads the stored preferences into the Settings statics and applies them. The
	 * defaults passed here match the Settings field initialisers for each field that has one. A
	 * first run with an empty preference file therefore looks like an untouched settings screen.
	 */
	@Override
	public Scene onCreateScene() {		
		frameCounter = new FrameCounter();		
		engine.registerUpdateHandler(frameCounter);
		
		scene = new Scene(4);
		
		mainScene.load(scene, cloudTexture, this);
		bannerManager.initBanner(scene);
		
		setupScene(scene);

		// This is the same private file that Settings.onPause writes, and the s-prefixed keys read
		// here must match the keys written there.
		SharedPreferences prefs = this.getSharedPreferences("sakuravistapf100", MODE_PRIVATE);
        Settings.theme = prefs.getInt("sCurTheme", 0);
        Settings.sky = prefs.getInt("sSky", 0);
        Settings.sakuraTree = prefs.getInt("sCurTree", 0);
        Settings.cloudsEnabled = prefs.getBoolean("sClouds", true);
        Settings.cloudDirection = prefs.getInt("sCloudDirection", -1);
        Settings.cloudSpeed = prefs.getInt("sCloudSpeed", 11);        
		Settings.moonEnabled = prefs.getBoolean("sMoon", true);
		Settings.planeTrails = prefs.getBoolean("sPlane", true);
		Settings.fallingStars = prefs.getBoolean("sFallingStar", true);
		Settings.catEnabled = prefs.getBoolean("sCat", true);
		Settings.fallingLeaves = prefs.getBoolean("sFallingLeaves", true);
		Settings.scrollingEnabled = prefs.getBoolean("sScrolling", true);
		Settings.rainbowEnabled = prefs.getBoolean("sRainBow", false);
		Settings.fireFliesEnabled = prefs.getBoolean("sFireFlies", true);
		Settings.homeScreenPanning = prefs.getBoolean("sHomeScreenPanning", true);
		Settings.homeScreenCount = prefs.getInt("sNumberOfHomeScreens", 6);
		Settings.shortcutEnabled = prefs.getBoolean("sSettingsShortcut", true);
		// The panning values are copied here, and again in Settings.onPause, before the apply
		// calls run.
		numberOfHomeScreens = Settings.homeScreenCount;
		homeScreenPanning = Settings.homeScreenPanning;
		mainScene.applySettings();
		bannerManager.applySetting();
		
		return scene;
	}

	@Override
	public void onPopulateScene() {
	}
	
    @Override
    protected void onPause() {
        super.onPause();
    }	

    /**
     * Night runs from hour 20 through hour 5. Hour 19 is therefore day, and hour 5 is night.
     */
    @Override
    public void onResume2() {
    	Log.i(">>>>>>>>>>>>>>>>", "onResume()");
    	super.onResume2();
	    currentHour = getCurrentHour();
	    night = currentHour < 6 || currentHour >= 20;
	    this.updateViewport();
	    // Without scrolling the portrait layers stay at a fixed offset
	    if(Settings.scrollingEnabled == false) {
	    	if(landscape==false) {
		    	scene.getLayer(0).setPosition(-398f, 0);
		    	scene.getLayer(1).setPosition(-398f, 0);
	    	}
	    }
    }
    
    /**
     * Only the latest touch is recorded. Cancel and pointer actions still update the coordinates
     * but leave touchAction as it was.
     */
    @Override
    public void onTouchEvent(MotionEvent event) {
    	touchX = event.getX();
    	touchY = event.getY();
    	if(event.getAction() == MotionEvent.ACTION_DOWN) touchAction = "down";
    	if(event.getAction() == MotionEvent.ACTION_MOVE) touchAction = "move";
    	if(event.getAction() == MotionEvent.ACTION_UP) touchAction = "up";
    }
    
    /**
     * Returns an hour from 0 to 23 in the device's default time zone.
     */
    public int getCurrentHour() {
    	Log.i(">>>>>>>>>>>>>>>", "GetTime()");
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY);
    }
    
    /**
     * sprites is static, so it must be emptied here; otherwise a later onCreateResources would
     * append a second copy of every region.
     */
    @Override
	public void onDestroy() {
    	super.onDestroy();
    	sprites.clear();
    	spriteSheet.clear();
	}	
}
