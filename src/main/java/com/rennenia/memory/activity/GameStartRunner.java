/*
 * Saves the best score, then tries an interstitial; if none is shown, it shows the result dialog
 * directly and clears finishing.
 */
package com.rennenia.memory.activity;

class GameStartRunner implements Runnable {
    final GameActivity activity;
    GameStartRunner(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.saveBestScore();
        if(!activity.showInterstitial(new AdFailureListener(this))) {
            activity.showResultDialog();
            activity.finishing = false;
        }
    }
}
