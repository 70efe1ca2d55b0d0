/*
 * Click handler for one promo list row. When online, it logs the click, opens the app's link with
 * ACTION_VIEW and calls A4UInstallVerifier.verifyInstall. When offline, it logs the offline click
 * and shows AppUtils' offline message instead.
 */
package app.promo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.AppUtils;

import com.rennenia.applib.a4u.A4UInstallVerifier;
import com.rennenia.applib.a4u.A4UApp;

class  AppClickListener implements View.OnClickListener {

    final AppsForYouDialog dialog;
    private A4UApp app;

    AppClickListener(
            AppsForYouDialog applicationsForYouDialog,
            A4UApp app) {
        this.dialog = applicationsForYouDialog;
        this.app=app;
    }


    @Override
    public void onClick(View view)
    {
        // Set before the online check, so onStop will not also log a home-button exit for this
        // dialog.
        dialog.clickedAnyApp = true;
        if (AppUtils.isOnline(dialog.getContext())) {
            // Both events need a tracker, which show() creates only when analytics are enabled;
            // trackEvent further needs the feature bit and a non-negative install method.
            if (dialog.tracker != null) {
                dialog.trackEvent(dialog.getInstallMethod(), "CLICK_WHEN_ONLINE",
                        "" + app.getId());
                dialog.tracker.sendEvent("Apps4You", "click_app_online",
                        "" + app.getId(), (long) 1);
            }
            Intent myIntent = new Intent(Intent.ACTION_VIEW);
            myIntent.setData(Uri.parse(app.link));
            dialog.getContext().startActivity(myIntent);
            A4UInstallVerifier.verifyInstall(dialog.getContext(), app.getId(),
                    "METHOD_A4U");
        } else {
            if (dialog.tracker != null) {
                dialog.trackEvent(dialog.getInstallMethod(), "CLICK_WHEN_OFFLINE",
                        "" + app.getId());
                dialog.tracker.sendEvent("Apps4You", "click_app_offline",
                        "" + app.getId(), (long) 1);
            }
            AppUtils.showOfflineMessage(dialog.activity);
        }
    }
}
