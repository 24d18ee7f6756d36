/*
 * Shows a cancelable, full-width dialog about the settings shortcut. Its checkbox is preset from
 * Settings.shortcutEnabled, and clicks on it go to a ShortcutCheckListener that holds this
 * listener and the checkbox.
 */
package com.brimero.sakuravista;

import android.app.Dialog;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.CheckBox;

class ShortcutInfoClickListener implements Preference.OnPreferenceClickListener {
	
	final Settings settings;
	
	ShortcutInfoClickListener(Settings owner){
		this.settings = owner;
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {
		final Dialog dialog = new Dialog(settings); 
        dialog.setContentView(R.layout.layout_settings_shortcut);
        dialog.setTitle("Info about settings shortcut");
        dialog.setCancelable(true);
        // As in the about dialog, the dialog gets the full width.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); 
        params.width = WindowManager.LayoutParams.FILL_PARENT; 
        dialog.getWindow().setAttributes(params);
        
        final CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.checkbox012);
        // The checkbox is set before the listener is attached, and setChecked does not fire click
        // listeners.
        checkbox.setChecked(Settings.shortcutEnabled);
        checkbox.setOnClickListener(new ShortcutCheckListener(this, checkbox));
 
        dialog.show();


		// Returning true reports the click as handled.
		return true;
	}
}
