package com.rennenia.memory.activity;

import android.widget.CompoundButton;

/**
 * saveWinterTheme always runs before updateLogo, on every change, checked or unchecked.
 */
class ToggleRefreshListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity;
	
	ToggleRefreshListener(SettingsActivity activity) {
		this.activity = activity;
	}
				
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.saveWinterTheme(isChecked);
		activity.updateLogo();
	}
}
