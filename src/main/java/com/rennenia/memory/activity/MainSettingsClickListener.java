/*
 * Opens SettingsActivity and finishes the main activity.
 */
package com.rennenia.memory.activity;

import android.content.Intent;
import android.view.View;

class MainSettingsClickListener implements View.OnClickListener{
    final MainActivity activity;

    MainSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // soundEnabled is cleared before leaving, matching the play button's handler.
        activity.soundEnabled = false;
        activity.startActivity(new Intent(activity.getApplicationContext(), SettingsActivity.class));
        activity.finish();
    }
}
