/*
 * On click, shows a custom confirmation dialog with the clear-scores message and a
 * ClearScoresCallback, whose onConfirm resets the scores; the callback reaches the activity
 * through this listener.
 */
package com.rennenia.memory.activity;

import android.view.View;

import app.dialog.ConfirmQuitDialog;

import com.rennenia.memoryfood.R;

class ClearScoresClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	
	ClearScoresClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
				
	@Override
	public void onClick(View v) {
		ConfirmQuitDialog.showCustomConfirm(activity, new ClearScoresCallback(this), activity.getString(R.string.toast_clear_scores));
	}
}
