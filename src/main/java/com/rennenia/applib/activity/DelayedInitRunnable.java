package com.rennenia.applib.activity;

class DelayedInitRunnable implements Runnable {
    final BaseActivity owner;

    DelayedInitRunnable(final BaseActivity baseActivity) {
        owner = baseActivity;
    }

    @Override
    public void run() {
        // Preview hiding, the interstitial link and the game helper session run in that order.
        owner.showAdPreviews(false);
        owner.openInterstitialLink();
        owner.startGameHelperSession();
    }
}
