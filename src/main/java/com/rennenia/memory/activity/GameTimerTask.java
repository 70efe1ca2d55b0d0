/*
 * Timer callback, run off the UI thread, that posts a fresh GameTimerTick to the activity's UI
 * thread on each tick.
 */
package com.rennenia.memory.activity;

import java.util.TimerTask;

class GameTimerTask extends TimerTask{
    final GameActivity activity;
    GameTimerTask(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run(){
        GameTimerTick timerTick = new GameTimerTick(this);
        activity.runOnUiThread(timerTick);
    }
}
