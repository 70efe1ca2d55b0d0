/*
 * Receives the outcome of a purchase flow, and for a successful result with a record it passes the
 * product id and whether its state is 0 to updatePremiumState.
 */
package app.billing;

import app.lib.core.iab.OperationResult;
import app.lib.core.iab.PurchaseCallback;
import app.lib.core.iab.PurchaseRecord;

class PurchasesListener implements PurchaseCallback {

    final BillingHelper helper;


    PurchasesListener(
            BillingHelper helper) {
        this.helper = helper;
    }



        @Override
        public void onPurchaseFinished(OperationResult result, PurchaseRecord purchase) {
            // Failed or empty results leave the stored flags and the callback untouched.
            if ((result == null) || result.isFailure() || (purchase == null)) {
                return;
            }
            helper.updatePremiumState(purchase.getSku(), purchase.getPurchaseState() == 0);
        }
}
