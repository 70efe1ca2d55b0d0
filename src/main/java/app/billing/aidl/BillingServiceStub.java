/*
 * Turns a service IBinder into an IBillingService. Null gives null, and a local object
 * implementing the interface under the fixed descriptor is returned directly. Any other binder is
 * wrapped in BillingServiceProxy.
 */
package app.billing.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BillingServiceStub extends Binder implements IBillingService  {

	public static IBillingService asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}

		IInterface iin = obj.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
		if ((iin != null) && (iin instanceof IBillingService)) {
			return (IBillingService) iin;
		}
		return new BillingServiceProxy(obj);
	}

}
