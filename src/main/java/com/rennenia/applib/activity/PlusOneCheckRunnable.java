/*
 * Asks the activity to set up a +1 button or its fallback in the decor view, passing whether +1 is
 * enabled. A warning is logged when that call returns false.
 */
package com.rennenia.applib.activity;

import app.config.AppUtils;

class PlusOneCheckRunnable implements Runnable {

    final DelayedPlusOneRunnable delayed;

    PlusOneCheckRunnable(DelayedPlusOneRunnable del) {
        delayed = del;
    }

    @Override
    public void run() {
        if (!delayed.activity.applyPlusOneOrButton(delayed.activity.getDecorView(),
                AppUtils.isPlusOneEnabled(delayed.activity))) {
            BaseActivity.logWarning("Google PlusOneButton not found in layout");
        }
    }

}
