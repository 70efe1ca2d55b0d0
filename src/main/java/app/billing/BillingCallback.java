/*
 * Receives billing results: setup outcome, loaded product details, per-product purchase changes
 * and a readiness signal.
 */
package app.billing;

import app.lib.core.iab.SkuInfo;

public interface BillingCallback {

	public void onSetupResult(boolean purchaseSupported);
	public void onPurchaseLoaded(SkuInfo skud);
	public void onPurchaseChanged(String sku, boolean purchased);
	public void onBillingReady();
}
