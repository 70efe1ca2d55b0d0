/*
 * Passes a tapped view's id to the board as the selected card, ignoring taps while the game timer
 * is stopped.
 */
package com.rennenia.memory.activity;

import android.view.View;

class BoardClickListener implements View.OnClickListener {
	final GameActivity gameActivity;

	BoardClickListener(GameActivity gameActivity) {
		this.gameActivity = gameActivity;
	}

	@Override
	public void onClick(View v) {
		if (!this.gameActivity.timer.isStopped()) {
			this.gameActivity.board.selectCard(v.getId());
		}
	}
}
