/*
 * Opens ModeSelectionActivity and finishes the main activity.
 */
package com.rennenia.memory.activity;

import android.content.Intent;
import android.view.View;

class MainPlayClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainPlayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // soundEnabled is cleared before the screen switch, as the other screen switches here also
        // do.
        activity.soundEnabled = false;
        activity.startActivity(new Intent(activity.getApplicationContext(), ModeSelectionActivity.class));
        activity.finish();
    }
}
