/*
 * Handles the pause dialog's choices: resume goes back to the game, and exit either asks for
 * confirmation or saves a best score and returns to mode selection.
 */
package com.rennenia.memory.activity;

import app.dialog.ConfirmQuitDialog;
import app.dialog.PauseListener;

class GameEventListener implements PauseListener {
	final GameActivity gameActivity;

	GameEventListener(GameActivity gameActivity) {
		this.gameActivity = gameActivity;
	}

	@Override
	public void exitGame() {
		// Type 2 games leave only through the quit confirmation dialog.
		if (this.gameActivity.gameType == 2) {
			ConfirmQuitDialog.showQuitConfirm(this.gameActivity,
					this.gameActivity.exitPrompt);
		} else {
			// Only an unfinished type 0 game saves, and only when its score is above the level's
			// stored best.
			if ((this.gameActivity.gameType == 0)
					&& (!this.gameActivity.gameFinished)) {
				int value = this.gameActivity.board.getPlayer1Score();
				int level = this.gameActivity.board.getLevel();
				if (this.gameActivity.scoreStore.getScore(level) < value) {
					this.gameActivity.scoreStore.updateScore(level, value);
				}
			}
		
	this.gameActivity.returnToModeSelection();
		}

}

	@Override
	public void resumeGame() {
		this.gameActivity.resumeFromPause();
	}
}
