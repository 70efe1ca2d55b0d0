/*
 * Opens the publisher's app listing in a store when online; otherwise shows the no-internet
 * dialog.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import app.config.AppUtils;

class OtherAppsClickListener implements View.OnClickListener {
    final AlertActivity activity;

    OtherAppsClickListener(AlertActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isOnline(activity)) {
            // exitTracked is set even when no tracker exists to log the event.
            activity.exitTracked = true;
            if (activity.tracker != null) {
                activity.tracker.sendEvent("Apps4You", "click_other",
                        "OtherApps", 1);
            }
            Intent intent;
            // An appType of 1 picks a store-specific URI with no action, opened in a new task that
            // clears activities above it. Any other value opens a market search by publisher.
            if (activity.appType == 1) {
                intent = new Intent();
                intent.setData(Uri
                        .parse("samsungapps://SellerDetail/YOUR_SELLER_ID"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri
                        .parse("market://search?q=pub:Sample+Publisher"));
            }
            activity.startActivity(intent);
        } else {
            AppUtils.showNoInternetDialog(activity);
        }
    }

}
