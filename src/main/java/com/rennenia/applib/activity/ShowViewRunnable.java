/*
 * When run, makes the activity's content view visible and sets its resumed flag to true.
 */
package com.rennenia.applib.activity;

import android.view.View;

class ShowViewRunnable implements Runnable {

    final BaseActivity activity;

    ShowViewRunnable(BaseActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.contentView.setVisibility(View.VISIBLE);
        activity.resumed = true;
    }

}
