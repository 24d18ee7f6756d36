/*
 * Robolectric tests that open the Settings preference screen over a shown wallpaper and drive it
 * as a user would: rows are clicked through the ListView so that the screen's own click handling
 * runs, list and check-box values are set directly, and buttons in the dialogs it opens are
 * pressed. Each choice is then checked three ways: in Settings' static fields, in the running
 * wallpaper's scene after controller.pause(), and in a freshly shown wallpaper, which must read it
 * back from what was saved. Started intents are taken one at a time from the shadow application's
 * queue.
 */
package com.brimero.sakuravista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brimero.engine.entity.sprite.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The greeting, the Settings screen and its dialogs as a user drives them, over a running wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private ActivityController<Settings> controller;
	private Settings settings;

	@Before
	public void open() {
		// The wallpaper runs first, so that choices have a live scene to be applied to.
		WallpaperHost.show();
		// setup() takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(Settings.class).setup();
		settings = controller.get();
	}

	/** Clicks the entry of the given key in the screen's list. */
	private void click(String key) {
		Preference preference = settings.findPreference(key);
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Compared by identity, since the adapter holds the preference objects themselves.
			if (adapter.getItem(i) == preference) {
				list.performItemClick(null, i, adapter.getItemId(i));
				return;
			}
		}
		// Reached only when the key has no row in the list.
		throw new AssertionError("no entry " + key);
	}

	private Intent nextStarted() {
		// Each call removes the intent it returns, and gives null once none are left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void greetingLeadsToTheChooser() {
		AppRedirection activity = Robolectric.buildActivity(AppRedirection.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The greeting dialog cannot be dismissed with back.
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("Sakura Vista", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Android hands an AlertDialog's button click to a Handler, so the looper is idled before
		// its effects are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, nextStarted().getAction());
		assertEquals("Please select 'Sakura Vista'!", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void choicesApplyToTheRunningWallpaperAndTheNextOne() {
		((ListPreference) settings.findPreference("list_sakuratree")).setValue("2");
		// Setting the value directly, without a click, still reaches the field.
		assertEquals(2, Settings.sakuraTree);
		click("cbp_moon");
		assertFalse(Settings.moonEnabled);
		click("theme1");
		assertEquals(1, Settings.theme);
		assertFalse(settings.findPreference("cbp_cat").isEnabled());
		// Choosing a theme also closes the screen.
		assertTrue(settings.isFinishing());
		// The running wallpaper is expected to take up the choices once the screen pauses.
		controller.pause();

		// The moon is the layer-0 sprite drawn with region 9.
		Sprite moon = (Sprite) LiveWallpaper.scene.getLayer(0).getEntities().stream()
				.filter(e -> ((Sprite) e).getTextureRegion() == LiveWallpaper.sprites.get(9)).findFirst().get();
		assertFalse(moon.isVisible());
		assertEquals(0f, LiveWallpaper.mainScene.ground.getRed(), 0f);
		// The tree is the layer-1 sprite drawn with region 14.
		Sprite tree = (Sprite) LiveWallpaper.scene.getLayer(1).getEntities().stream()
				.filter(e -> ((Sprite) e).getTextureRegion() == LiveWallpaper.sprites.get(14)).findFirst().get();
		assertTrue(tree.isVisible());
		assertEquals(0f, tree.getRed(), 0f);

		// The fields are put back to their defaults, so the values below can only come from what
		// was saved.
		Settings.theme = 0;
		Settings.sakuraTree = 0;
		Settings.moonEnabled = true;
		WallpaperHost.show();
		assertEquals(1, Settings.theme);
		assertEquals(2, Settings.sakuraTree);
		assertFalse(Settings.moonEnabled);
	}

	@Test
	public void aboutShowsVersionAndStartsItsLinks() {
		click("aboutapofiss");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The subject checked below joins app_name and the same versionName with a space.
		assertEquals("app version 1.0", ((TextView) dialog.findViewById(R.id.appVersion)).getText().toString());
		// ImageButton03 is email, 02 is the web store page, and 01 is the market app.
		dialog.findViewById(R.id.ImageButton03).performClick();
		Intent email = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto", email.getData().getScheme());
		assertEquals("Sakura Vista 1.0", email.getStringExtra(Intent.EXTRA_SUBJECT));
		dialog.findViewById(R.id.ImageButton02).performClick();
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.brimero.sakuravista", browser.getDataString());
		dialog.findViewById(R.id.ImageButton01).performClick();
		assertEquals("market://details?id=com.brimero.sakuravista", nextStarted().getDataString());
	}

	@Test
	public void shortcutCheckBoxSetsTheBanner() {
		assertTrue(Settings.shortcutEnabled);
		click("checkBoxSettingsInfo");
		// The dialog's check box mirrors the current field.
		CheckBox box = (CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.checkbox012);
		assertTrue(box.isChecked());
		box.performClick();
		assertFalse(Settings.shortcutEnabled);
		// Pausing applies the choice, which hides the banner.
		controller.pause();
		assertFalse(LiveWallpaper.bannerManager.banner.isVisible());
		box.performClick();
		// The second pause applies the box ticked again.
		controller.resume().pause();
		assertTrue(LiveWallpaper.bannerManager.banner.isVisible());
	}

	/** The fields of the entries, each at a value other than its default. */
	private static void assertChoices() {
		assertEquals(1, Settings.sky);
		assertEquals(2, Settings.sakuraTree);
		assertEquals(1, Settings.cloudDirection);
		assertEquals(5, Settings.cloudSpeed);
		assertEquals(3, Settings.homeScreenCount);
		assertFalse(Settings.cloudsEnabled);
		assertFalse(Settings.moonEnabled);
		assertFalse(Settings.planeTrails);
		assertFalse(Settings.fallingStars);
		assertFalse(Settings.catEnabled);
		assertFalse(Settings.fallingLeaves);
		assertFalse(Settings.scrollingEnabled);
		assertTrue(Settings.rainbowEnabled);
		assertFalse(Settings.fireFliesEnabled);
		assertFalse(Settings.homeScreenPanning);
	}

	@Test
	public void everyPreferenceKeyLandsInItsField() {
		String[][] lists = { { "list_skies", "1" }, { "list_sakuratree", "2" }, { "list_clouds_direction", "1" },
				{ "list_clouds_speed", "5" }, { "list_number_of_homescreens", "3" } };
		// Each list is set to a value other than its default.
		for (String[] list : lists) {
			((ListPreference) settings.findPreference(list[0])).setValue(list[1]);
		}
		String[] boxes = { "cbp_clouds", "cbp_moon", "cbp_plane_trails", "cbp_falling_stars", "cbp_cat",
				"cbp_falling_leaves", "cbp_scrolling", "cbp_rainbow", "cbp_fireflies", "cbp_hspanning" };
		for (String box : boxes) {
			CheckBoxPreference preference = (CheckBoxPreference) settings.findPreference(box);
			// Flipping each box from its default gives the non-default values that assertChoices
			// expects.
			preference.setChecked(!preference.isChecked());
		}
		assertChoices();

		// Each field is written under the key the next wallpaper reads, or it comes back as its default.
		Settings.theme = 1;
		// These two are set straight in the fields, not through preferences; pause() is expected
		// to save them.
		Settings.shortcutEnabled = false;
		controller.pause();
		// A new wallpaper reads everything back.
		WallpaperHost.show();
		assertChoices();
		assertEquals(1, Settings.theme);
		assertFalse(Settings.shortcutEnabled);
		// The wallpaper takes its home screen count from list_number_of_homescreens.
		assertEquals(3, LiveWallpaper.numberOfHomeScreens);
	}

	@Test
	public void entriesAreEnabledByThemeScrollingAndPanning() {
		Preference tree = settings.findPreference("list_sakuratree"), cat = settings.findPreference("cbp_cat");
		Preference panning = settings.findPreference("cbp_hspanning");
		Preference count = settings.findPreference("list_number_of_homescreens");
		assertTrue(tree.isEnabled() && cat.isEnabled() && panning.isEnabled() && count.isEnabled());
		// Panning is on by default, so this click turns it off, which disables the count.
		click("cbp_hspanning");
		assertTrue(panning.isEnabled());
		assertFalse(count.isEnabled());
		click("cbp_hspanning");
		assertTrue(count.isEnabled());
		// Turning scrolling off disables both panning and the count.
		click("cbp_scrolling");
		assertFalse(panning.isEnabled());
		assertFalse(count.isEnabled());
		// Theme 1 disables the tree and cat entries, and theme 0 enables them again.
		click("theme1");
		assertFalse(tree.isEnabled());
		assertFalse(cat.isEnabled());
		click("theme0");
		assertTrue(tree.isEnabled() && cat.isEnabled());
	}
}
