/*
 * One button toggles music and sound together: if either is on, both turn off, and only when both
 * are off do both turn on, after which the button is redrawn.
 */
package com.rennenia.memory.activity;

import android.view.View;

import app.config.AppUtils;

class MainToggleClickListener implements View.OnClickListener{
    final MainActivity activity;

    MainToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean enabled = AppUtils.isMusicEnabled(activity.getApplicationContext()) || AppUtils.isSoundEnabled(activity.getApplicationContext());
        // Example: music on and sound off gives enabled true, so both are set to false.
        AppUtils.setMusicEnabled(activity.getApplicationContext(), !enabled, activity.getValue());
        AppUtils.setSoundEnabled(activity.getApplicationContext(), !enabled);
        activity.updateMusicButton();
    }
}
