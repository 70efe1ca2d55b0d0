/*
 * Ends the hosting activity when the dialog it listens to is cancelled, for example by the back
 * key.
 */
package app.iap.service;

import android.app.Activity;
import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	final Activity activity;


	DialogCancelListener(IapHelper helper, Activity activity) {
		this.activity = activity;
	}


	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
