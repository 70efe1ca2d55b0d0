/*
 * Closes the AlertActivity after clearing soundActive, leaving stored state and other activities
 * untouched.
 */
package com.rennenia.applib.activity;

import android.view.View;

class LaterClickListener implements View.OnClickListener {
    final AlertActivity activity;

    LaterClickListener(AlertActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.soundActive = false;
        activity.finish();
    }
}
