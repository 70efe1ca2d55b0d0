/*
 * Online, it records rate state 1 and broadcasts RATE_US_CLICKED like RateUsClickListener. Instead
 * of opening a link, it starts a new AlertActivity of type 9 carrying this alert's finishAfter
 * flag, then closes this one.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.view.View;
import app.config.AppUtils;

class ReviewRateClickListener implements View.OnClickListener {

    final AlertActivity activity;

    ReviewRateClickListener(AlertActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isOnline(activity)) {
            AppUtils.setRateState(activity, 1);
            activity.sendBroadcast(new Intent("RATE_US_CLICKED"));
            activity.soundActive = false;
            activity.startActivity(new Intent(activity, AlertActivity.class)
                    .putExtra("TYPE", (byte) 9)
                    .putExtra(AlertActivity.FINISH_AFTER_KEY, activity.finishAfter));
            activity.finish();
        } else {
            // Offline, nothing is stored and this alert stays open.
            AppUtils.showNoInternetDialog(activity);
        }
    }

}
