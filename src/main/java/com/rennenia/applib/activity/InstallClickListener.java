/*
 * Starts the premium purchase from an alert. Online, it stores a pending-alert code, broadcasts
 * BUY_ADBLOCK so ActionReceiver calls buyPremium on its owner, and closes. Offline, the alert
 * stays open behind the no-internet dialog.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.view.View;
import app.config.AppUtils;

class InstallClickListener implements View.OnClickListener {
    final AlertActivity activity;

    InstallClickListener(AlertActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.soundActive = false;
        if (AppUtils.isOnline(activity)) {
            AppUtils.setPendingAlert((byte) 127);
            activity.sendBroadcast(new Intent("com.rennenia.applib.activity.AlertActivity.BUY_ADBLOCK"));
            activity.finish();
        } else {
            AppUtils.showNoInternetDialog(activity);
        }
    }
}
