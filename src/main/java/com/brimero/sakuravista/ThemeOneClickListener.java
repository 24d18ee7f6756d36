/*
 * Sets Settings.theme to 1, refreshes dependent options and closes the settings screen, whose
 * onPause then saves the theme and applies it.
 */
package com.brimero.sakuravista;

import android.preference.Preference;

class ThemeOneClickListener implements Preference.OnPreferenceClickListener {
	final Settings settings;
	
	ThemeOneClickListener(Settings settings)
	{
		this.settings=settings;
	}


    @Override
    public boolean onPreferenceClick(Preference _preference) {
    	Settings.theme = 1;
        settings.updateEnabledStates();
        settings.finish();
        return true;
    }
}
