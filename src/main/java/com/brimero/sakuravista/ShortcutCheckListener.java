/*
 * On each click, copies a checkbox's checked state into Settings.shortcutEnabled; the value is
 * only saved when Settings.onPause writes it.
 */
package com.brimero.sakuravista;

import android.view.View;
import android.widget.CheckBox;

class ShortcutCheckListener implements View.OnClickListener {
	final private CheckBox checkBox;
	
	final ShortcutInfoClickListener shortcutInfo;
	
	ShortcutCheckListener(ShortcutInfoClickListener info, CheckBox checkBox)
	{
		this.shortcutInfo = info;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View view) {
		if(checkBox.isChecked()) {
			Settings.shortcutEnabled = true;
		} else {
			Settings.shortcutEnabled = false;
		}
	}
}
