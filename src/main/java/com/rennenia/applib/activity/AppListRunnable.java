package com.rennenia.applib.activity;

import com.rennenia.applib.a4u.A4UApp;

/**
 * Replaces a loading placeholder in the list; a non-null A4UApp takes precedence over the separate
 * fields.
 */
class AppListRunnable implements Runnable {

	final AlertActivity activity;
	AppListAdapter listener;
	A4UApp app;
	String packageName;
	String title;
	String link;
	int position;

	public AppListRunnable(AlertActivity act, A4UApp a,
			AppListAdapter inst) {
		activity = act;
		app = a;
		listener = inst;
	}

	public AppListRunnable(AlertActivity act,
			String packageName, String title, String link, int position,
			AppListAdapter inst) {
		activity = act;
		this.packageName = packageName;
		this.title = title;
		this.link = link;
		this.position = position;
		this.listener = inst;
	}

	@Override
	public void run() {
		if (app != null) {
			listener.replaceLoadingItem(app);
		} else {
			listener.replaceLoadingWithApp(packageName, title,
					link, position);
		}
	}
}
