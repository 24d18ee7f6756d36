package com.brimero.sakuravista;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Uses the same package id as the browser link, but with the market: scheme, which a store app
 * opens.
 */
class MarketClickListener implements View.OnClickListener {
	final AboutClickListener about;
	
	MarketClickListener(AboutClickListener about)
	{
		this.about = about;
	}

	@Override
	public void onClick(View view) {
		// Opens the app's page in the market app.
		about.settings.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + about.settings.getPackageName())));
	}
}
