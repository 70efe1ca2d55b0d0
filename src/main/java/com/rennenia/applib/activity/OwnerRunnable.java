/*
 * Dismisses the activity's splash when run, as AnimationEndListener does at animation end.
 */
package com.rennenia.applib.activity;

class OwnerRunnable implements Runnable {

    final BaseActivity activity;

    OwnerRunnable(BaseActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.dismissSplash();
    }
}
