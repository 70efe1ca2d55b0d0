/*
 * On each change of the switch, passes its new checked state to AppUtils.setAnalyticsEnabled with
 * the application context; no other setting is written here.
 */
package com.rennenia.memory.activity;

import android.widget.CompoundButton;

import app.config.AppUtils;

class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity;
	
	VibrateToggleListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppUtils.setAnalyticsEnabled(activity.getApplicationContext(), isChecked);
	}
}
