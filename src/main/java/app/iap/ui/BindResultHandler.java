/*
 * Passes the service bind outcome to an IapActivity: result 0 continues with onBindSuccess, and
 * any other value records error -1002 and shows a bind error dialog tagged [Lib_Bind].
 */
package app.iap.ui;

import android.util.Log;

import app.iap.data.BindResultCallback;
import app.resources.Strings;

/*****************************************************************************
 *
 * 서비스 연결시 쓰인다.
 *
 *****************************************************************************/
class BindResultHandler implements BindResultCallback {

	final IapActivity activity;

	
	BindResultHandler(IapActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public void onBindResult(int result) {
		Log.i(IapActivity.TAG, "Binding OK... ");
		
		if(result == 0) {
			activity.onBindSuccess();
		} else {
			// -1002 is the same code that isBillingReady reports when billing is not supported.
			activity.purchaseState.onError(-1002, activity.getString(Strings.str_iap_iab_not_support));
			activity.iapHelper.showDialog(activity, activity.getString(Strings.iap_emporium), activity.getString(Strings.str_iap_bind_error) + "[Lib_Bind]", true, null);
		}
	}
	
}
