/*
 * Button handler that sets the game model's mode to 2, then starts the game with index 0.
 */
package com.rennenia.memory.activity;

import android.view.View;

class LevelModeClickListener implements View.OnClickListener{
    final ModeSelectionActivity activity;

    LevelModeClickListener(ModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gameModel.setMode((byte) 2);
        activity.startGame(0);
    }
}
