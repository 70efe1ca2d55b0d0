/*
 * Handles a tap on one entry of an app list. Online, it records the click, opens the entry's link
 * and starts install verification; offline, it records that instead and shows the no-internet
 * dialog.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rennenia.applib.a4u.A4UInstallVerifier;
import app.config.AppUtils;

class AppInstallClickListener implements View.OnClickListener {
	final AppListAdapter adapter;
	final int position;

	AppInstallClickListener(AppListAdapter instance, int pos) {
		adapter = instance;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		// Both tracking calls run only when a tracker exists. Position is looked up in
		// adapter.items at click time, so it must still point at the same entry.
		if (AppUtils.isOnline(adapter.activity)) {
			if (adapter.activity.tracker != null) {
				adapter.activity.reportFeature(adapter.activity.getAppsForYouMethod(), "CLICK_WHEN_ONLINE", "" + adapter.items.get(position).getId());
				adapter.activity.tracker.sendEvent("Apps4You", "click_app_online", "" + adapter.items.get(position).getId(), 1);
			}
			// Set before the external viewer starts, whether or not a tracker exists.
			adapter.activity.exitTracked = true;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(adapter.items.get(position).link));
			adapter.activity.startActivity(intent);
			A4UInstallVerifier.verifyInstall(adapter.activity, adapter.items.get(position).getId(), "METHOD_A4U");
		} else {
			if (adapter.activity.tracker != null) {
				adapter.activity.reportFeature(adapter.activity.getAppsForYouMethod(), "CLICK_WHEN_OFFLINE", "" + adapter.items.get(position).getId());
				adapter.activity.tracker.sendEvent("Apps4You", "click_app_offline", "" + adapter.items.get(position).getId(), 1);
			}
			AppUtils.showNoInternetDialog(adapter.activity);
		}

	}

}
