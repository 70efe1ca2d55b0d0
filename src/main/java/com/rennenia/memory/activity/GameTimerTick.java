package com.rennenia.memory.activity;

/**
 * Posted to the UI thread on every 100 ms tick. It does nothing while paused or stopped.
 */
class GameTimerTick implements Runnable {
    final GameTimerTask timerTask;
    GameTimerTick(GameTimerTask timerTask) {
        this.timerTask = timerTask;
    }
    @Override
    public void run() {
        if (timerTask.activity.timer.isActive()) {
            timerTask.activity.centerText.setText(timerTask.activity.timer.getTimeText());
            timerTask.activity.centerText.invalidate();
            int timeLeft = timerTask.activity.timer.getTimeLeft();
            // Time up ends a type 2 round as lost; the timer it stops makes later ticks do nothing.
            if(timeLeft < 300) {
                if(timerTask.activity.gameType == 2) {
                    timerTask.activity.onBoardComplete();
                } else if(timerTask.activity.gameType == 0){
                    // Past zero, apply -1 once for every tenth second
                    int tickSeconds = timeLeft / 1000;
                    // tickSeconds stays 0 until a full second past zero, because division
                    // truncates toward zero. lastPenaltySecond holds the last charged second, so -10 s is
                    // charged once.
                    if(tickSeconds >= 0 || timerTask.activity.lastPenaltySecond == tickSeconds)
                        return;
                    if(tickSeconds % 10 == 0) {
                        timerTask.activity.board.addPoints(-1);
                        timerTask.activity.lastPenaltySecond = tickSeconds;
                    }
                }
            }
        }
    }
}
