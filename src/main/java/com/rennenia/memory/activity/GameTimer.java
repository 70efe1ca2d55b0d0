/*
 * Countdown clock for a GameActivity, measured against the wall clock in milliseconds. start
 * records an end time and schedules a GameTimerTask every 100 ms; pause freezes the remaining time
 * in pausedTimeLeft, and resume rebuilds endTime from it. stop cancels the Timer, and start then
 * does nothing because running is never cleared. While paused or stopped, reads return the frozen
 * value instead of the live difference.
 */
package com.rennenia.memory.activity;

import android.util.Log;

import java.util.Timer;

class GameTimer {
    final GameActivity activity;
    private long endTime;
    private long pausedTimeLeft;
    private Timer timer;
    private boolean running;
    private boolean paused;
    private boolean cancelled;

    public GameTimer(GameActivity activity) {
        this.activity = activity;
        endTime = 0;
        timer = new Timer();
        running = false;
        paused = false;
        cancelled = false;
    }

    /**
     * Shifts the deadline by amount ms, but while paused this is lost, because resume rebuilds
     * endTime from pausedTimeLeft.
     */
    final void addTime(int amount) {
        endTime += amount;
    }

    final void start(int timeLeft) {
        if(!running) {
            running = true;
            paused = false;
            // timeLeft is in milliseconds; for example, 60000 gives 60 s left.
            endTime = System.currentTimeMillis() + timeLeft;
            timer.scheduleAtFixedRate(new GameTimerTask(activity), 0, 100);
        }
    }

    final void pause() {
        if(isRunning() && !paused) {
            pausedTimeLeft = getTimeLeft();
            paused = true;
            Log.i("TIMER_", "pause_time_left: " + pausedTimeLeft);
        }
    }

    final void resume() {
        if(paused) {
            endTime = System.currentTimeMillis() + pausedTimeLeft;
            paused = false;
        }
    }

    final void stop() {
        pausedTimeLeft = getTimeLeft();
        cancelled = true;
        timer.cancel();
        timer.purge();
    }

    public String getTimeText() {
        // Integer division truncates toward zero, so a negative time gives negative mins and sec:
        // -75 s gives mins -1 and sec -15, printed as -01:15, while 125 s prints 02:05.
        int left = (int)(((!paused && !cancelled) ? (endTime - System.currentTimeMillis()) : pausedTimeLeft) / 1000);
        int mins = left / 60;
        int sec = left % 60;
        String secLabel, minLabel;
        if(sec > 9)
            secLabel = "" + sec;
        else if(sec < 0)
            secLabel = ((sec > -10) ? "0" : "") + (sec * (-1));
        else
            secLabel = "0" + sec;
        if(mins > 9)
            minLabel = "";
        else if(mins > 0)
            minLabel = "0";
        else if(sec < 0 || mins < 0) {
            if(mins > -10) {
                minLabel = "-0";
                mins *= -1;
            } else
                minLabel = "";
        } else
            minLabel = "0";
        minLabel += mins;
        return minLabel + ":" + secLabel;
    }

    public int getTimeLeft() {
        return (int)((!paused && !cancelled) ? (endTime - System.currentTimeMillis()) : pausedTimeLeft);
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isActive() {
        return (!cancelled && !paused);
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isStopped() {
        return cancelled;
    }
}
