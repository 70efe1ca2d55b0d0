/*
 * Receives the Android binding result for the billing service and records it on the shared helper:
 * the stub interface and a bind state flag, with the bind info also cleared when the connection is
 * lost. The caller's callback learns the outcome through a numeric result code.
 */
package app.iap.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import app.iap.IapServiceStub;
import app.iap.data.BindResultCallback;

/*****************************************************************************
 *
 * 연결 콜백 클래스
 *
 *****************************************************************************/
class IapServiceConnection implements ServiceConnection {

	final IapHelper helper;
	final BindResultCallback callback;


	IapServiceConnection(IapHelper helper, BindResultCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}


	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {

		helper.service = IapServiceStub.asInterface(binder);

		// Codes passed on: 0 when the stub was obtained and a callback exists (bindState 1),
		// otherwise 2 (bindState 0).
		int resultCode;

		if( helper.service != null && callback != null) {
			// 성공
			resultCode = 0;
			helper.bindState = 1;
		} else {

			// 실패
			resultCode = 2;
			helper.bindState = 0;
		}

		callback.onBindResult(resultCode);
	}


	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.d(IapHelper.TAG, "IAP Service Disconnected...");

		helper.bindState = 0;
		helper.service = null;
		helper.bindInfo = null;
	}
}
