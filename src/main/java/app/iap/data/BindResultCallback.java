package app.iap.data;

/**
 * Result of binding to the IAP service: 0 is success, any other code a failure.
 */
public interface BindResultCallback {

	void onBindResult(int result);
}
