/*
 * Handles the close button. It logs the click if tracking is on, marks exitTracked, and broadcasts
 * A4UCLOSING, which ActionReceiver treats like a finish request. Then it finishes.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AlertActivity activity;

    CloseClickListener(AlertActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.tracker != null) {
            activity.tracker.sendEvent("Apps4You", "click_other", "button \"X\"", 1);
        }
        activity.exitTracked = true;
        activity.sendBroadcast(new Intent("com.rennenia.applib.activity.AlertActivity.A4UCLOSING"));
        activity.finish();

    }
}
