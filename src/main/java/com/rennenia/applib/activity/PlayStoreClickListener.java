/*
 * Opens the market details page for one fixed package and closes the alert. Offline, the alert
 * stays open and the no-internet dialog is shown.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import app.config.AppUtils;

class PlayStoreClickListener implements View.OnClickListener {
    final AlertActivity activity;

    PlayStoreClickListener(AlertActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isOnline(activity)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.google.android.gms"));
            activity.startActivity(intent);
            // Unlike most alert handlers here, this one leaves soundActive as it was before
            // finishing.
            activity.finish();
        } else {
            AppUtils.showNoInternetDialog(activity);
        }
    }
}
