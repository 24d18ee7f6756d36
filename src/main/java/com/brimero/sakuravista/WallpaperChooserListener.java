/*
 * Handles the Continue button in AppRedirection's dialog. It opens the system live wallpaper
 * chooser and shows a toast naming the app to pick. It then finishes the dialog's activity, so
 * that activity is not returned to afterwards.
 */
package com.brimero.sakuravista;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class WallpaperChooserListener implements DialogInterface.OnClickListener {
	final AppRedirection activity;
	
	WallpaperChooserListener(AppRedirection redirection)
	{
		this.activity=redirection;
	}


    @Override
    public void onClick(DialogInterface dialog,int id) {
        Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        activity.startActivity(intent);
		Toast.makeText(activity.getApplicationContext(),"Please select '"+activity.appName+"'!", 10).show();
    	
		activity.finish();
    }
}
