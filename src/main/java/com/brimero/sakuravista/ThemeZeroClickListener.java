/*
 * Sets Settings.theme to 0, which re-enables the tree and cat options, and closes the settings
 * screen, whose onPause then saves and applies the theme.
 */
package com.brimero.sakuravista;

import android.preference.Preference;

class ThemeZeroClickListener implements Preference.OnPreferenceClickListener {
	final Settings settings;
	
	ThemeZeroClickListener(Settings settings)
	{
		this.settings=settings;
	}


    @Override
    public boolean onPreferenceClick(Preference _preference) {
    	Settings.theme = 0;
        settings.updateEnabledStates();
        settings.finish();
        return true;
    }
}
