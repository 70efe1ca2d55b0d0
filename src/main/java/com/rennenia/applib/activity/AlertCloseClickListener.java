/*
 * Closes an AlertActivity. When finishAfter is set it first broadcasts FINISH_REQUEST, which
 * ActionReceiver turns into finishing its owner, and soundActive is set to match finishAfter.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.view.View;

class AlertCloseClickListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertCloseClickListener(AlertActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.finishAfter) {
            activity.sendBroadcast(new Intent("com.rennenia.applib.activity.AlertActivity.FINISH_REQUEST"));
        }
        activity.soundActive = activity.finishAfter;
        activity.finish();
    }
}
