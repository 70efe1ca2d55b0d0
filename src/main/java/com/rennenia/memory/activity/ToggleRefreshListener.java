package com.rennenia.memory.activity;

import android.widget.CompoundButton;

/**
 * loadRecom always runs before createGameHelper, on every change, checked or unchecked.
 */
class ToggleRefreshListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity;
	
	ToggleRefreshListener(SettingsActivity activity) {
		this.activity = activity;
	}
				
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.loadRecom(isChecked);
		activity.createGameHelper();
	}
}
