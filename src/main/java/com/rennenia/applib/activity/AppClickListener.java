/*
 * Click handler for one recommended-app row. When the device is online, it reports the click,
 * opens the item's link in a viewing activity and starts install verification. When offline, it
 * reports the click and shows an offline message.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.AppUtils;

import com.rennenia.applib.a4u.A4UInstallVerifier;

class AppClickListener implements View.OnClickListener {

    final AppListAdapter adapter;
    /**
     * Index into adapter.items, fixed when the listener is made. The item is looked up again on
     * each click, so the list must still hold an entry at this index.
     */
    final int position;

    AppClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(AppUtils.isOnline(adapter.activity)) {
            // Both reporting calls run only when the activity has a tracker. Opening the link does
            // not depend on it.
            if(adapter.activity.tracker != null) {
                adapter.activity.reportFeature(adapter.activity.getAppsForYouMethod(), "CLICK_WHEN_ONLINE", adapter.items.get(position).getId() + "");
                adapter.activity.tracker.sendEvent("Apps4You", "click_app_online",
                        adapter.items.get(position).getId()+"", 1L);
            }
            // The flag is set before the activity is left for the link.
            adapter.activity.exitTracked = true;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(adapter.items.get(position).link));
            adapter.activity.startActivity(i);
            // Verification starts right after the view intent is fired, with the item's id and a
            // fixed method label.
            A4UInstallVerifier.verifyInstall(adapter.activity, adapter.items.get(position).getId(),
                    "METHOD_A4U");
        } else {
            if(adapter.activity.tracker != null) {
                adapter.activity.reportFeature(adapter.activity.getAppsForYouMethod(), "CLICK_WHEN_OFFLINE", adapter.items.get(position).getId() + "");
                adapter.activity.tracker.sendEvent("Apps4You", "click_app_offline",
                        adapter.items.get(position).getId()+"", 1L);
            }
            AppUtils.showOfflineMessage(adapter.activity);
        }
    }

}
