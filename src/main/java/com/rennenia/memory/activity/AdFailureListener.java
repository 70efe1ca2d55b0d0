/*
 * Routes the three ad callbacks it overrides (load failure, close and leaving the app) into one
 * path. That path shows the result dialog, dismisses the open dialog and clears the holder
 * activity's finishing flag.
 */
package com.rennenia.memory.activity;

import com.google.android.gms.ads.AdListener;

class AdFailureListener extends AdListener {
	final GameStartRunner holder;

	AdFailureListener(GameStartRunner holder) {
		this.holder = holder;
	}
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		onAdFailedToLoad(-101);
	}
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		this.holder.activity.showResultDialog();
		this.holder.activity.dismissDialog();
		this.holder.activity.finishing = false;

	}

	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();

		onAdFailedToLoad(-101);
	}
}
