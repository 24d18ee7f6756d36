/*
 * Shows a cancelable, full-width about dialog when its preference is clicked. The version label is
 * filled from LiveWallpaper.versionName. Email, browser and market listeners are attached to three
 * image buttons, and each listener gets this object, which holds the owning Settings activity.
 */
package com.brimero.sakuravista;

import android.app.Dialog;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

class AboutClickListener implements Preference.OnPreferenceClickListener {

	final Settings settings;
	
	AboutClickListener(Settings owner){
		this.settings = owner;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		
		// The Settings activity is the dialog's context, so the dialog can only be built while
		// that activity is alive.
		final Dialog dialog = new Dialog(settings);
        dialog.setContentView(R.layout.about);
        dialog.setTitle("About");
        dialog.setCancelable(true);
        // The width is changed through the window's attributes after setContentView, which
        // stretches the dialog across the screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); 
        params.width = WindowManager.LayoutParams.FILL_PARENT; 
        dialog.getWindow().setAttributes(params);
        
        TextView version = (TextView) dialog.findViewById(R.id.appVersion);
        version.setText("app version " + LiveWallpaper.versionName);
         
        ImageButton emailButton = (ImageButton) dialog.findViewById(R.id.ImageButton03);
        emailButton.setOnClickListener(new EmailClickListener(this));
        
        ImageButton browserButton = (ImageButton) dialog.findViewById(R.id.ImageButton02);
        browserButton.setOnClickListener(new BrowserClickListener(this));
        
        ImageButton marketButton = (ImageButton) dialog.findViewById(R.id.ImageButton01);
        marketButton.setOnClickListener(new MarketClickListener(this));
 
        
        dialog.show();
		
		
		// Returning true reports the click as handled.
		return true;
	}
}
