/*
 * Marshals four billing calls to a service binder: one returns an int code, and three return a
 * Bundle decoded through readBundle. Each call runs the same steps of obtain, write, transact,
 * check for a remote exception, read, then recycle.
 */
package app.billing.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IBillingService for a binder in another process: each call writes its arguments
 * under the service descriptor and reads the reply. Transaction codes follow the order of the
 * methods in IBillingService.
 */
class BillingServiceProxy implements IBillingService {

	/**
	 * Must match the descriptor the service checks when it reads the interface token, or the call
	 * is rejected.
	 */
	private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

	private final IBinder remote;

	BillingServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public int checkSupport(int p0, String p1, String p2) throws RemoteException {
		// Both parcels come from the system pool and go back to it in the finally block, even when
		// transact or readException throws.
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(p0);
			data.writeString(p1);
			data.writeString(p2);
			// Flags 0 make this a two-way call that blocks until the service has written its
			// reply.
			remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
			// Rethrows an exception the service wrote into the reply before any result is read, so
			// a failed call never returns a value.
			reply.readException();
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public Bundle requestBundle(int p0, String p1, String p2, Bundle p3) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(p0);
			data.writeString(p1);
			data.writeString(p2);
			// The 1 or 0 marker tells the service whether a Bundle follows, the same convention
			// readBundle reads back.
			if (p3 != null) {
				data.writeInt(1);
				p3.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			// Offsets 1, 2 and 3 from FIRST_CALL_TRANSACTION select the second to fourth service
			// methods; reordering them would call the wrong method.
			remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
			reply.readException();
			return readBundle(reply);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public Bundle requestString(int p0, String p1, String p2, String p3) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(p0);
			data.writeString(p1);
			data.writeString(p2);
			data.writeString(p3);
			remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
			reply.readException();
			return readBundle(reply);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public Bundle requestStrings(int p0, String p1, String p2, String p3, String p4) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(p0);
			data.writeString(p1);
			data.writeString(p2);
			data.writeString(p3);
			data.writeString(p4);
			remote.transact(IBinder.FIRST_CALL_TRANSACTION + 3, data, reply, 0);
			reply.readException();
			return readBundle(reply);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	// A leading 0 means the service returned null.
	private static Bundle readBundle(Parcel reply) {
		if (reply.readInt() != 0) {
			// Reads the Bundle written right after the marker.
			return Bundle.CREATOR.createFromParcel(reply);
		}
		return null;
	}
}
