/*
 * Recomputes which settings are enabled each time the home screen panning checkbox is tapped, and
 * reports the click as handled.
 */
package com.brimero.sakuravista;

import android.preference.Preference;

class HomeScreenPanningClickListener implements Preference.OnPreferenceClickListener {
	final Settings settings;
	
	HomeScreenPanningClickListener(Settings settings)
	{
		this.settings=settings;
	}


    @Override
    public boolean onPreferenceClick(Preference _preference) {
        settings.updateEnabledStates();
        return true;
    }
}
