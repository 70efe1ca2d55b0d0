/*
 * Rate button handler. Online, it stores rate state 1, broadcasts RATE_US_CLICKED, opens the link
 * given at construction and closes; offline, it only shows the no-internet dialog.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import app.config.AppUtils;

class RateUsClickListener implements View.OnClickListener {
    final AlertActivity activity;
    final String link;

    RateUsClickListener(AlertActivity act, String lnk) {
        activity = act;
        link = lnk;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isOnline(activity)) {
            // Storing 1 and broadcasting happen only online; ActionReceiver maps RATE_US_CLICKED
            // to onRateUsClicked.
            AppUtils.setRateState(activity, 1);
            activity.sendBroadcast(new Intent("RATE_US_CLICKED"));
            // Uri.parse does no validation, so the constructor's string is handed to the viewer as
            // is.
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            activity.startActivity(myIntent);
            activity.finish();
        } else {
            AppUtils.showNoInternetDialog(activity);
        }
    }
}
