// Stand-in for the store billing client's inventory callback (billing service). Called once, on
// the main looper, with the result of StoreBillingClient.queryInventoryAsync.
package app.lib.core.iab;

public interface InventoryCallback {
    void onInventoryLoaded(OperationResult result, StoreInventory inventory);
}
