/*
 * Starts the game at the grid position this listener was made for; LevelGridAdapter creates one
 * for each button.
 */
package com.rennenia.memory.activity;

import android.view.View;

class LevelClickListener implements View.OnClickListener{
    final LevelGridAdapter owner;
    final int index;
    LevelClickListener(LevelGridAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    @Override
    public void onClick(View v) {
        owner.activity.startGame(index);
    }
}
