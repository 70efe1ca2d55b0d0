/*
 * Keeps the game screen's combo image visible only while an animation runs: it is shown at start
 * and hidden at end, and each change is followed by invalidate so the view redraws.
 */
package com.rennenia.memory.activity;

import android.view.View;
import android.view.animation.Animation;

class AnimationVisibilityListener implements Animation.AnimationListener {
	final GameActivity gameActivity;

	AnimationVisibilityListener(GameActivity gameActivity) {
		this.gameActivity = gameActivity;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		this.gameActivity.comboImage
				.setVisibility(View.INVISIBLE);
		this.gameActivity.comboImage.invalidate();
	}

	/**
	 * Repeats leave the image visible.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.gameActivity.comboImage
				.setVisibility(View.VISIBLE);
		this.gameActivity.comboImage.invalidate();
	}
}
