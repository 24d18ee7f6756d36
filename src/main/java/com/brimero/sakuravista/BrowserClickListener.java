/*
 * Opens the Play Store web page for the running package by starting an ACTION_VIEW intent through
 * the activity reached as about.settings, which also supplies the package name.
 */
package com.brimero.sakuravista;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BrowserClickListener implements View.OnClickListener {
	final AboutClickListener about;
	
	BrowserClickListener(AboutClickListener about)
	{
		this.about = about;
	}

	@Override
	public void onClick(View view) {
		// Opens the app's store page in the browser.
		about.settings.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + about.settings.getPackageName())));
	}
}
