// Stand-in for the vendor IAP service's binder stub (billing service). There is no IAP service in
// this build: asInterface answers null, so a binding counts as failed.
package app.iap;

import android.os.IBinder;
import android.os.IInterface;

public class IapServiceStub {

	public static IInterface asInterface(IBinder obj) {
		return null;
	}
}
