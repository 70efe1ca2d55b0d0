/*
 * Handles the inventory query started after setup: it applies purchase state and then product
 * details for the three configured ids, and finally reports the setup outcome.
 */
package app.billing;

import android.util.Log;

import app.lib.core.iab.InventoryCallback;
import app.lib.core.iab.OperationResult;
import app.lib.core.iab.StoreInventory;

/*package*/ class InventoryListener implements InventoryCallback {
    InventoryListener(
            BillingHelper helper) {
        this.helper = helper;
    }

    final BillingHelper helper;


    @Override
    public void onInventoryLoaded(OperationResult result,StoreInventory inventory) {
            // A null or failed result, or a missing inventory, is reported as a failed setup
            // before anything is applied.
            if ((result == null) || result.isFailure() || (inventory == null)) {
                if (helper.debugLogging) {
                    Log.d("BillingHelper", "query inventory failed" + result.getMessage());
                }
                if (helper.callback != null) helper.callback.onSetupResult(false);
                return;
            }

            // Each group runs in its own try, so an exception while applying purchase state still
            // lets details be delivered; within a group, an exception skips the remaining ids.
            try {
                helper.applyInventoryEntry(helper.skuBase, inventory);
                helper.applyInventoryEntry(helper.skuPremium, inventory);

                helper.applyInventoryEntry(helper.skuOther, inventory);
            } catch (Exception e1) {
            }

            try {
                helper.applySkuDetails(helper.skuBase, inventory);
                helper.applySkuDetails(helper.skuPremium, inventory);
                helper.applySkuDetails(helper.skuOther, inventory);
            } catch (Exception e2) {

            }

            // Reaching here means the result was not a failure, and onSetupResult receives
            // isSuccess rather than a fixed true.
            if (helper.callback != null) {
                helper.callback.onSetupResult(result.isSuccess());
            }
    }
}
