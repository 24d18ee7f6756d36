/*
 * Preferences screen whose options are mirrored into static fields that the wallpaper reads.
 * onSharedPreferenceChanged copies widget changes into those statics, parsing list values from
 * strings. The click listeners set in onCreate change the theme or refresh which dependent options
 * are enabled. On pause the statics are written under separate s-prefixed keys to the same private
 * file that LiveWallpaper.onCreateScene reads, and the running wallpaper is told to reapply them.
 */
package com.brimero.sakuravista;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Shared live option values, also written by the listener classes and by LiveWallpaper.
	 * shortcutEnabled has no initialiser, so it stays false until it is loaded.
	 */
	static boolean cloudsEnabled = true;
	static int cloudDirection = -1;
	static int cloudSpeed = 11;
	static boolean planeTrails = true;
	static int sky = 0;
	static boolean moonEnabled = true;
	static boolean fallingStars = true;
	static int theme = 0;
	static int sakuraTree = 0;
	static boolean catEnabled = true;
	static boolean fallingLeaves = true;
	static boolean scrollingEnabled = true;
	static boolean rainbowEnabled = false;
	static boolean fireFliesEnabled = true;
	static boolean homeScreenPanning = true;
	static int homeScreenCount = 6;
	static boolean shortcutEnabled;
	
	/**
	 * Dependent options are greyed out as follows: tree choice and cat need theme 0, and panning
	 * needs scrolling on. The home screen count needs both scrolling and panning on. The statics
	 * are read, not the widgets, so callers update the statics first. Every key looked up here
	 * must exist in the preference XML.
	 */
	final void updateEnabledStates() {
		final ListPreference sakuraTree = (ListPreference) findPreference("list_sakuratree");
		if(theme == 0) {
			sakuraTree.setEnabled(true);	
		} else {
			sakuraTree.setEnabled(false);
		}				
		final CheckBoxPreference cat = (CheckBoxPreference) findPreference("cbp_cat");
		if(theme == 0) {
			cat.setEnabled(true);	
		} else {
			cat.setEnabled(false);
		}
		final CheckBoxPreference hspanning = (CheckBoxPreference) findPreference("cbp_hspanning");
		if(scrollingEnabled == true) {
			hspanning.setEnabled(true);	
		} else {
			hspanning.setEnabled(false);
		}
		final ListPreference hnumber = (ListPreference) findPreference("list_number_of_homescreens");		
		if(scrollingEnabled == true && homeScreenPanning == true) {
			hnumber.setEnabled(true);
		} else {			
			hnumber.setEnabled(false);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setTheme has to come before super.onCreate for the theme to apply to the window.
		this.setTheme(android.R.style.Theme_Black);
		super.onCreate(savedInstanceState);	
		// Set before the XML is inflated, so the widgets load from and save to the file the
		// wallpaper reads.
		getPreferenceManager().setSharedPreferencesName("sakuravistapf100");
		addPreferencesFromResource(R.xml.wallpaper_settings);		
		setContentView(R.layout.main);
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		// Initial enabled states come from the statics as they stand when the screen opens.
		updateEnabledStates();
		final Preference about = findPreference("aboutapofiss");
		about.setOnPreferenceClickListener(new AboutClickListener(this));
		final Preference shortcutinfo = findPreference("checkBoxSettingsInfo");
		shortcutinfo.setOnPreferenceClickListener(new ShortcutInfoClickListener(this));
		final Preference theme0 = findPreference("theme0");
		theme0.setOnPreferenceClickListener(new ThemeZeroClickListener(this));
		final Preference theme1 = findPreference("theme1");
		theme1.setOnPreferenceClickListener(new ThemeOneClickListener(this));
		final Preference scrolling = findPreference("cbp_scrolling");
		scrolling.setOnPreferenceClickListener(new ScrollingClickListener(this));
		final Preference hspanning = findPreference("cbp_hspanning");
		hspanning.setOnPreferenceClickListener(new HomeScreenPanningClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration made in onCreate.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	
	/**
	 * Persists every static and copies the panning values into LiveWallpaper. It then reapplies
	 * settings, so the running wallpaper changes without a restart. commit writes synchronously,
	 * so the file is up to date before the apply calls run. The theme listeners call finish, which
	 * also leads here.
	 */
	@Override
	protected void onPause() {
		Log.i(">>>>>>>>>>>>>>", "Settings.onPause");
		super.onPause();

		SharedPreferences prefs = getSharedPreferences("sakuravistapf100", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit(); 
		editor.putInt("sCurTheme", theme);
		editor.putInt("sSky", sky);
		editor.putInt("sCurTree", sakuraTree);
		editor.putBoolean("sClouds", cloudsEnabled);
		editor.putInt("sCloudDirection", cloudDirection);
		editor.putInt("sCloudSpeed", cloudSpeed); 
		editor.putBoolean("sMoon", moonEnabled);
		editor.putBoolean("sPlane", planeTrails);
		editor.putBoolean("sFallingStar", fallingStars);
		editor.putBoolean("sCat", catEnabled);
		editor.putBoolean("sFallingLeaves", fallingLeaves);
		editor.putBoolean("sScrolling", scrollingEnabled);
		editor.putBoolean("sRainBow", rainbowEnabled);
		editor.putBoolean("sFireFlies", fireFliesEnabled);
		editor.putBoolean("sSettingsShortcut", shortcutEnabled);
		editor.putBoolean("sHomeScreenPanning", homeScreenPanning);
		editor.putInt("sNumberOfHomeScreens", homeScreenCount);
		editor.commit();
		LiveWallpaper.numberOfHomeScreens = homeScreenCount;
		LiveWallpaper.homeScreenPanning = homeScreenPanning;
		LiveWallpaper.mainScene.applySettings();
		LiveWallpaper.bannerManager.applySetting();
	}

	/**
	 * List preferences store strings, hence parseInt; for example, a list_clouds_speed value of
	 * "2" sets cloudSpeed to 2. Keys not checked here, such as the theme entries, change no
	 * static.
	 */
	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		if(key.equals("list_skies")) {
			sky = Integer.parseInt(sharedPreferences.getString("list_skies", "0"));
		}
		if(key.equals("list_sakuratree")) {
			sakuraTree = Integer.parseInt(sharedPreferences.getString("list_sakuratree", "0"));
		}
		if(key.equals("cbp_clouds")) {
			cloudsEnabled = sharedPreferences.getBoolean("cbp_clouds", true);
		}		
		if(key.equals("list_clouds_direction")) {
			cloudDirection = Integer.parseInt(sharedPreferences.getString("list_clouds_direction", "-1"));
		}
		if(key.equals("list_clouds_speed")) {
			cloudSpeed = Integer.parseInt(sharedPreferences.getString("list_clouds_speed", "11"));
		}
		if(key.equals("cbp_moon")) {
			moonEnabled = sharedPreferences.getBoolean("cbp_moon", true);
		}
		if(key.equals("cbp_plane_trails")) {
			planeTrails = sharedPreferences.getBoolean("cbp_plane_trails", true);
		}
		if(key.equals("cbp_falling_stars")) {
			fallingStars = sharedPreferences.getBoolean("cbp_falling_stars", true);
		}	
		if(key.equals("cbp_cat")) {
			catEnabled = sharedPreferences.getBoolean("cbp_cat", true);
		}
		if(key.equals("cbp_falling_leaves")) {
			fallingLeaves = sharedPreferences.getBoolean("cbp_falling_leaves", true);
		}
		if(key.equals("cbp_scrolling")) {
			scrollingEnabled = sharedPreferences.getBoolean("cbp_scrolling", true);
		}	
		if(key.equals("cbp_rainbow")) {
			rainbowEnabled = sharedPreferences.getBoolean("cbp_rainbow", true);
		}
		if(key.equals("cbp_fireflies")) {
			fireFliesEnabled= sharedPreferences.getBoolean("cbp_fireflies", true);
		}
		if(key.equals("cbp_hspanning")) {
			homeScreenPanning = sharedPreferences.getBoolean("cbp_hspanning", true);
		}
		if(key.equals("list_number_of_homescreens")) {
			homeScreenCount = Integer.parseInt(sharedPreferences.getString("list_number_of_homescreens", "5"));
		}
	}
}
