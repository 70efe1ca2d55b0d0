/*
 * Turns the app's named broadcasts into calls on the owning BaseActivity. These calls finish it,
 * start a premium purchase, pass on rate and share events, or reload its feature flags from
 * preferences. onReceive first maps the action string to a small code, then acts on that code.
 */
package com.rennenia.applib.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {
	/**
	 * 
	 * Activity that is finished or updated in response to the app's broadcasts.
	 */
	final BaseActivity activity;

	public ActionReceiver(BaseActivity owner) {
		activity = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String act = intent.getAction();
		// Stays -1 for any unlisted action, so the second switch does nothing.
		byte mode = (byte) -1;
		switch (act) {
		case "com.rennenia.applib.activity.AlertActivity.FINISH_REQUEST":
			mode = 0;
			break;
		case "com.rennenia.applib.activity.AlertActivity.BUY_ADBLOCK":
			mode = 1;
			break;
		case "RATE_US_CLICKED":
			mode = 2;
			break;
		case "SHARE_SELECTED":
			mode = 3;
			break;
		case "com.rennenia.applib.activity.AlertActivity.A4UCLOSING":
			mode = 4;
			break;
		case "a4u_config_updated":
			mode = 5;
			break;
		}
		switch (mode) {
		case 0:
		case 4:
			activity.finish();
			break;
		case 1:
			activity.buyPremium();
			break;
		case 2:
			activity.onRateUsClicked();
			break;
		case 3:
			activity.onShareSelected();
			break;
		case 5:
			// synch update of app's feature set
			activity.features = activity.getPrefs()
					.getInt("Feat", activity.defaultFeatures);
			break;
		}
	}
}
