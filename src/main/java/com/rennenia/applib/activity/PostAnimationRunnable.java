/*
 * Runs initOnStart and then startGameHelperSession on the activity, in that order.
 */
package com.rennenia.applib.activity;

class PostAnimationRunnable implements Runnable {
    final BaseActivity activity;

    PostAnimationRunnable(BaseActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.initOnStart();
        activity.startGameHelperSession();
    }
}
