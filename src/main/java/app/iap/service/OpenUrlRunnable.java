/*
 * Runnable that opens the URL held by the owner's helper through an external activity.
 */
package app.iap.service;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

class OpenUrlRunnable implements Runnable {

	final IapDialogHelper owner;
	

	OpenUrlRunnable(IapDialogHelper owner) {
		this.owner = owner;
	}
	
	
	@Override
	public void run() {
		
		// TextUtils.isEmpty is true for both null and empty, so either one does nothing.
		if(true == TextUtils.isEmpty(owner.iapHelper.getUrl())) {
			return;
		}
		
		Intent intent = new Intent();
		intent.setData(Uri.parse(owner.iapHelper.getUrl()));
		// NEW_TASK starts the viewer as its own task; a missing handler is only logged.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		try {
			owner.activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
