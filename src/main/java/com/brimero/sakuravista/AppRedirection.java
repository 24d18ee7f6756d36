/*
 * Shows a dialog titled with the app name that the user cannot cancel, so Continue is the only way
 * out. That button hands control to WallpaperChooserListener, which opens the system live
 * wallpaper chooser and finishes this activity.
 */
package com.brimero.sakuravista;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public class AppRedirection extends Activity {
	
	String appName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// WallpaperChooserListener reads this field for its toast, so it must be set before the
		// dialog can be clicked.
		appName = this.getString(R.string.app_name);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Thank you for installing '"+appName+"' live wallpaper! \n\nTap 'Continue' and select it from the following screen to use it.")
		       .setTitle(appName)
		       .setIcon(R.drawable.icon)
		       .setCancelable(false)
		       .setPositiveButton("Continue", new WallpaperChooserListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
