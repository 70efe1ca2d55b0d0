package com.rennenia.memory.activity;

import android.view.View;
import android.widget.AdapterView;

import app.config.AppUtils;

class SettingsSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity activity;
    SettingsSpinnerListener(SettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView adapterview, View v, int position, long id) {
        // Save before the restart below, which reads getValue. Nothing restarts while music
        // is disabled or paused.
        activity.saveMelody(position);
        // Restart the music so the newly selected melody plays
        if (AppUtils.isMusicEnabled(activity) && !AppUtils.isMusicPaused(activity)) {
            AppUtils.stopSound();
            AppUtils.playSound(activity, activity.getValue());
        }
    }
    @Override
    public void onNothingSelected(AdapterView adapterview) {

    }
}
