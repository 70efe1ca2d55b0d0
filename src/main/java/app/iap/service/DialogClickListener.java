/*
 * Button handler for helper dialogs: runs an optional action, closes the dialog, then finishes the
 * activity when asked.
 */
package app.iap.service;

import android.app.Activity;
import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {

	final Runnable successAction;
	final boolean finishActivity;
	final Activity activity;
	

	DialogClickListener(IapHelper helper, Runnable successAction, boolean finishActivity, Activity activity) {
		this.successAction = successAction;
		this.finishActivity = finishActivity;
		this.activity = activity;
	}
	
	
	/**
	 * The action runs while the dialog and activity are still alive, and finishing the activity
	 * comes last.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(successAction != null) {
			successAction.run();
		}

		dialog.dismiss();
		
		if(true == finishActivity) {
			activity.finish();
		}
	}
}
