package com.rennenia.applib.activity;

class DelayedInitRunnable implements Runnable {
    final BaseActivity owner;

    DelayedInitRunnable(final BaseActivity baseActivity) {
        owner = baseActivity;
    }

    @Override
    public void run() {
        // Promo loading (shown later), start-up work and the game helper session run in that order.
        owner.loadPromo(false);
        owner.initOnStart();
        owner.startGameHelperSession();
    }
}
