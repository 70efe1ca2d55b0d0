/*
 * Binder interface of the billing service: one int-returning support check and three request
 * methods returning Bundles, each able to throw RemoteException.
 */
package app.billing.aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBillingService extends IInterface
{
    int checkSupport(int p0, String p1, String p2) throws RemoteException;

    Bundle requestBundle(int p0, String p1, String p2, Bundle p3) throws RemoteException;

    Bundle requestString(int p0, String p1, String p2, String p3) throws RemoteException;

    Bundle requestStrings(int p0, String p1, String p2, String p3, String p4) throws RemoteException;
}
