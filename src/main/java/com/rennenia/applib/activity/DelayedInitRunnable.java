package com.rennenia.applib.activity;

class DelayedInitRunnable implements Runnable {
    final BaseActivity owner;

    DelayedInitRunnable(final BaseActivity baseActivity) {
        owner = baseActivity;
    }

    @Override
    public void run() {
        // Recom loading (not forced), start-up work and the game helper session run in that order.
        owner.loadRecom(false);
        BaseActivity.prepareSession(owner);
        owner.startGameHelperSession();
    }
}
