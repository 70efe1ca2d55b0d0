/*
 * Resets the rate state to 0, then closes like AlertCloseClickListener. FINISH_REQUEST is
 * broadcast only when finishAfter is set, and soundActive copies finishAfter.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.view.View;
import app.config.AppUtils;

class FinishRequestClickListener implements View.OnClickListener {
    final AlertActivity activity;

    FinishRequestClickListener(AlertActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        AppUtils.setRateState(activity, 0);
        if (activity.finishAfter) {
            activity.sendBroadcast(new Intent("com.rennenia.applib.activity.AlertActivity.FINISH_REQUEST"));
        }
        activity.soundActive = activity.finishAfter;
        activity.finish();
    }
}
