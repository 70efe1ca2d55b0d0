package com.rennenia.memory.activity;

import android.view.View;
import android.view.animation.Animation;

class AnimationVisibilityListener implements Animation.AnimationListener {
	final GameActivity gameActivity;

	AnimationVisibilityListener(GameActivity gameActivity) {
		this.gameActivity = gameActivity;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		// The combo image is visible only while its animation runs; invalidate forces the redraw.
		this.gameActivity.comboImage
				.setVisibility(View.INVISIBLE);
		this.gameActivity.comboImage.invalidate();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		this.gameActivity.comboImage
				.setVisibility(View.VISIBLE);
		this.gameActivity.comboImage.invalidate();
	}
}
