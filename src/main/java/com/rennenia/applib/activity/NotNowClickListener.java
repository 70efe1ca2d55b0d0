/*
 * Closes the AlertActivity after clearing soundActive; nothing is stored and no broadcast is sent.
 */
package com.rennenia.applib.activity;

import android.view.View;

class NotNowClickListener implements View.OnClickListener {
    final AlertActivity activity;

    NotNowClickListener(AlertActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.soundActive = false;
        activity.finish();

    }
}
