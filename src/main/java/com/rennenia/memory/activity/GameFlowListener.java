/*
 * Handles the result dialog's three choices for a GameActivity. Exit and reverse ask for
 * confirmation only when gameType is 2 and the last round was won (exit also needs another level);
 * otherwise they leave or restart at once. Next prepares the board, blocks state saving, then
 * replaces the activity with a fresh GameActivity.
 */
package com.rennenia.memory.activity;

import android.content.Intent;

import app.dialog.ConfirmQuitDialog;
import app.dialog.ResultListener;

class GameFlowListener implements ResultListener {
    final GameActivity activity;
    GameFlowListener(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onExit() {
        if (activity.gameType == 2 && activity.lastRoundWon && activity.board.hasNextLevel())
            ConfirmQuitDialog.showQuitConfirm(activity, activity.exitPrompt);
        else
            activity.returnToModeSelection();
    }
    @Override
    public void onReverse() {
        GameDialogCallback callback = new GameDialogCallback(this);
        // Only the dialog's confirm button restarts, through GameDialogCallback, and cancel leaves
        // the game as it is.
        if (activity.gameType == 2 && activity.lastRoundWon) {
            ConfirmQuitDialog.showQuitConfirm(activity, callback);
        } else {
            activity.restartGame();
        }
    }
    @Override
    public void onNext() {
        activity.board.prepareNextGame(activity.gameType != 2);
        activity.canSaveState = false;
        activity.startActivity(new Intent(activity.getApplicationContext(), GameActivity.class));
        activity.soundEnabled = false;
        activity.finish();
    }
}
