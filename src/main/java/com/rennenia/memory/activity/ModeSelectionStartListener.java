/*
 * Click handler that starts the game with index 9, through the same startGame entry the level
 * buttons use.
 */
package com.rennenia.memory.activity;

import android.view.View;

class ModeSelectionStartListener implements View.OnClickListener{
    final ModeSelectionActivity activity;
    ModeSelectionStartListener(ModeSelectionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startGame(9);
    }
}
