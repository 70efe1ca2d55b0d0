/*
 * Other-apps button handler. When online, it marks a click and logs it, then opens a publisher
 * listing. With storeType 1 that is a custom-scheme seller page with clear-top and new-task flags;
 * otherwise it is a market search with ACTION_VIEW. When offline, it shows AppUtils' offline
 * message without marking a click.
 */
package app.promo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.AppUtils;

class OtherAppsClickListener implements View.OnClickListener {

    final AppsForYouDialog dialog;


    OtherAppsClickListener(
        AppsForYouDialog app4YouDialog) {
        this.dialog = app4YouDialog;
    }


@Override
        public void onClick(View view) {
            if (AppUtils.isOnline(dialog.getContext())) {
                dialog.clickedAnyApp = true;
                if (dialog.tracker != null)
                    dialog.tracker.sendEvent("Apps4You", "click_other", "OtherApps", (long) 1);
                Intent myIntent;
                // storeType is static and set by LoadAppsTask, so before any load it holds the
                // default 0 and the market search is used.
                if (AppsForYouDialog.storeType == 1) {
                    // This intent carries no action, only data and flags.
                    myIntent = new Intent();
                    myIntent
                            .setData(Uri
                                    .parse("samsungapps://SellerDetail/SELLER_ID"));
                    myIntent
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent
                            .setData(Uri.parse("market://search?q=pub:Sample+Studio"));
                }

                dialog.getContext().startActivity(myIntent);
            } else {
                AppUtils.showOfflineMessage(dialog.activity);
            }
        }
}
