/*
 * Schedules PlusOneCheckRunnable one second later, on a Handler tied to the thread that runs this.
 */
package com.rennenia.applib.activity;

import android.os.Handler;

class DelayedPlusOneRunnable implements Runnable {
    final BaseActivity activity;

    DelayedPlusOneRunnable(BaseActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new PlusOneCheckRunnable(this), 1000);
    }
}
