/*
 * Completes BillingHelper.startSetup. On success it marks the service ready, builds the product id
 * list and starts the inventory query that InventoryListener handles. On failure it clears
 * serviceReady and reports onSetupResult(false).
 */
package app.billing;

import android.util.Log;

import app.lib.core.iab.OperationResult;
import app.lib.core.iab.SetupCallback;

import java.util.ArrayList;

/*package*/ class SetupFinishedListener implements SetupCallback {

	final BillingHelper helper;


	SetupFinishedListener(
		BillingHelper helper) {
			this.helper = helper;
	}


	@Override
	public void onSetupFinished( OperationResult result) {
	  		if (result.isSuccess()) {
				helper.serviceReady = true;
                // The list is rebuilt on each successful setup in the order base, premium, other,
                // skipping null or empty ids. With all three empty, the query still runs with an
                // empty list.
                helper.skuList = new ArrayList();
                if(helper.skuBase != null && !helper.skuBase.isEmpty())
                    helper.skuList.add(helper.skuBase);
                if(helper.skuPremium != null && !helper.skuPremium.isEmpty()) {
                    helper.skuList.add(helper.skuPremium);
                    Log.d("AppLibBilling", "Adding premium to sku list");
                }
                if(helper.skuOther != null && !helper.skuOther.isEmpty()) {
                    helper.skuList.add(helper.skuOther);
                    Log.d("AppLibBilling", "Adding premium to sku list");
                }
                // A failure while starting the query is logged and reported as a failed setup.
                // serviceReady stays true.
                try {
                    helper.billingService.queryInventoryAsync(true, helper.skuList, helper.inventoryListener);
                } catch (Exception e) {
                    Log.d("AppLibBilling", "Query inventory failed: " + e.toString());
                    if (helper.callback != null) helper.callback.onSetupResult(false);
                    if (helper.debugLogging) {
                        Log.d("BillingHelper", "Sth's null - query Inventory failed");
                    }
                }
			} else {
				// A failed setup never starts the inventory query, so InventoryListener reports
				// nothing in that case and this branch is the only report.
				helper.serviceReady = false;
				if (helper.callback != null) helper.callback.onSetupResult(false);
                if (helper.debugLogging) {
                    Log.d("BillingHelper", "Problem setting up In-app Billing: " + result);
                }
			}
		}


}
