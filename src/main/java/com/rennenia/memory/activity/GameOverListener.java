/*
 * On confirm, an unfinished type 2 game saves player 1's score to slot 0 if it beats the stored
 * one; then the screen returns to mode selection and the paused dialog closes. Cancel does
 * nothing.
 */
package com.rennenia.memory.activity;

import app.dialog.ConfirmListener;
import app.dialog.PausedDialog;

class GameOverListener implements ConfirmListener {
	final GameActivity gameActivity;

	GameOverListener(GameActivity gameActivity) {
		this.gameActivity = gameActivity;
	}

	@Override
	public void onCancel() { }
	

	@Override
	public void onConfirm() {
		if ((!this.gameActivity.gameFinished)
				&& (this.gameActivity.gameType == 2)) {
			int value = this.gameActivity.board.getPlayer1Score();
			if (this.gameActivity.scoreStore.getScore(0) < value) {
				this.gameActivity.scoreStore.updateScore(0, value);
			}
		}
		
		this.gameActivity.returnToModeSelection();
		
		PausedDialog.dismissPausedDialog();
	}
}
