// Stand-in for the store billing client's purchase callback (billing service). Called once, on
// the main looper, with the result of StoreBillingClient.launchPurchaseFlow.
package app.lib.core.iab;

public interface PurchaseCallback {
    void onPurchaseFinished(OperationResult result, PurchaseRecord purchase);
}
