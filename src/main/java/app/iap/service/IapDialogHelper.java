package app.iap.service;

import android.app.Activity;

/**
 * Holds the helper and the activity a dialog action works on (see OpenUrlRunnable).
 */
class IapDialogHelper {

	final IapHelper iapHelper;
	final Activity activity;


	IapDialogHelper(IapHelper iapHelper, Activity activity) {
		this.iapHelper = iapHelper;
		this.activity = activity;
	}
}
