/*
 * Recomputes which settings are enabled each time the scrolling checkbox is tapped, and reports
 * the click as handled.
 */
package com.brimero.sakuravista;

import android.preference.Preference;

class ScrollingClickListener implements Preference.OnPreferenceClickListener {
	final Settings settings;
	
	ScrollingClickListener(Settings settings)
	{
		this.settings=settings;
	}


    @Override
    public boolean onPreferenceClick(Preference _preference) {
        settings.updateEnabledStates();
        return true;
    }
}
