/*
 * Confirm-dialog callback that resets the stored scores through the ScoreDatabase instance for the
 * application context when confirmed; cancelling does nothing.
 */
package com.rennenia.memory.activity;

import app.cache.ScoreDatabase;
import app.dialog.ConfirmListener;

class ClearScoresCallback implements ConfirmListener {
	final ClearScoresClickListener owner;
	
	ClearScoresCallback(ClearScoresClickListener owner) {
		this.owner = owner;
	}
				
	@Override
	public void onConfirm() {
		ScoreDatabase.getInstance(owner.activity.getApplicationContext()).resetScores();
	}

	@Override
	public void onCancel() {
	}
}
