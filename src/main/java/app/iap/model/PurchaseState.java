package app.iap.model;

/**
 * Outcome of an IAP request: error code 0 means success, onError records a failure (its message
 * is read by nobody here).
 */
public class PurchaseState {

	private int errorCode = 0;

	public void onError(int errorCode, String errorString) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
