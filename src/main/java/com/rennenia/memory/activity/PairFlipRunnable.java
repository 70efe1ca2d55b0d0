package com.rennenia.memory.activity;

class PairFlipRunnable implements Runnable {
	final GameActivity gameActivity;
	final int firstIndex;
	final int secondIndex;

	PairFlipRunnable(GameActivity gameActivity, int firstIndex,
			int secondIndex) {
		this.gameActivity = gameActivity;
		this.firstIndex = firstIndex;
		this.secondIndex = secondIndex;
	}
	@Override
	public void run() {
		// Shows both cards as matched, using the two indices captured at construction.
		this.gameActivity.cards[this.firstIndex]
				.showMatched();
		this.gameActivity.cards[this.secondIndex]
				.showMatched();
	}
}
