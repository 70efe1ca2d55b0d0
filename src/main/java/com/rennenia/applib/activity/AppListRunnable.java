/*
 * When run, replaces an adapter's loading placeholder with a real entry, built either from an
 * A4UApp or from separate title, description, link and icon values.
 */
package com.rennenia.applib.activity;

import com.rennenia.applib.a4u.A4UApp;

class AppListRunnable implements Runnable {

	final AlertActivity activity;
	AppListAdapter adapter;
	A4UApp app;
	String title;
	String description;
	String link;
	int iconResId;

	public AppListRunnable(AlertActivity act, A4UApp a,
			AppListAdapter inst) {
		activity = act;
		app = a;
		adapter = inst;
	}

	public AppListRunnable(AlertActivity act,
			String title, String description, String link, int iconResId,
			AppListAdapter inst) {
		activity = act;
		this.title = title;
		this.description = description;
		this.link = link;
		this.iconResId = iconResId;
		this.adapter = inst;
	}

	@Override
	public void run() {
		// The second constructor leaves app null, so only the first constructor can reach
		// replaceLoadingItem.
		if (app != null) {
			adapter.replaceLoadingItem(app);
		} else {
			adapter.replaceLoadingWithApp(title, description,
					link, iconResId);
		}
	}
}
