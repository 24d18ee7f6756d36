package com.brimero.sakuravista;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailClickListener implements View.OnClickListener {
	final AboutClickListener about;
	
	EmailClickListener(AboutClickListener about)
	{
		this.about = about;
	}

	@Override
	public void onClick(View view) {
		// Opens a mail app with the app name and version as subject.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		// The subject is the app name, one space and versionName, e.g. "Sakura Vista 1.0" as
		// SettingsTest expects.
		intent.putExtra(Intent.EXTRA_SUBJECT, about.settings.getString(R.string.app_name) + " " + LiveWallpaper.versionName);
		about.settings.startActivity(intent);
	}
}
