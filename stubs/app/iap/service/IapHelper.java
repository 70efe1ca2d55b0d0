// Stand-in for the vendor IAP service client (Samsung-style in-app purchase; billing service). It
// binds to nothing and answers UNPAID: binding fails (code 2), the store app counts as neither
// installed nor supported, a payment and an inbox query report error -1002 with no product and an
// empty list. Callbacks are posted to the main looper. Dialogs are plain AlertDialogs.
package app.iap.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;

import app.iap.data.ArraySaver;
import app.iap.data.BindResultCallback;
import app.iap.data.DataSaver;
import app.iap.data.ListSaver;
import app.iap.model.PurchaseState;
import app.resources.Strings;

import java.util.ArrayList;

public class IapHelper {

	static final String TAG = "IapHelper";

	IInterface service;
	int bindState = 0;
	Object bindInfo;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private IapHelper() {
	}

	public static IapHelper create(Context context, int mode) {
		return new IapHelper();
	}

	public void bindService(final BindResultCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onBindResult(2);
			}
		});
	}

	public boolean isInstalled(Activity activity) {
		return false;
	}

	public boolean isSupported(Activity activity) {
		return false;
	}

	public void showDialog(Activity activity, String title, String message, boolean finishActivity, Runnable onOk) {
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogClickListener(this, onOk, finishActivity, activity))
				.setOnCancelListener(new DialogCancelListener(this, activity))
				.show();
	}

	public void showInstallDialog(Activity activity) {
		showDialog(activity, activity.getString(Strings.iap_emporium), activity.getString(Strings.str_iap_iab_not_support), true, null);
	}

	public void startPayment(String groupId, String itemId, boolean showSuccessDialog, final DataSaver callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.save(unavailable(), null);
			}
		});
	}

	public void queryInbox(String groupId, int startNum, int endNum, String startDate, String endDate, final ArraySaver callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.save(unavailable(), new ArrayList());
			}
		});
	}

	private static PurchaseState unavailable() {
		PurchaseState state = new PurchaseState();
		state.onError(-1002, "IAP service not available");
		return state;
	}

	public ListSaver getListSaver() {
		return null;
	}

	public ArraySaver getArraySaver() {
		return null;
	}

	public DataSaver getDataSaver() {
		return null;
	}

	String getUrl() {
		return null;
	}

	public void disconnect() {
	}

	public void destroy() {
	}

	public void dispose() {
	}
}
