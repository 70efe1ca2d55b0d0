// Stand-in for the store billing client's inventory (billing service). It holds the purchases the
// stand-in client put in (none unless a test reported one) and no product details.
package app.lib.core.iab;

import java.util.HashMap;
import java.util.Map;

public class StoreInventory {

    private final Map<String, PurchaseRecord> purchases = new HashMap<String, PurchaseRecord>();

    void addPurchase(PurchaseRecord purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    /** Null when the SKU is not owned. */
    public PurchaseRecord getPurchase(String sku) {
        return purchases.get(sku);
    }

    /** Always null: no product details come from the stand-in store. */
    public SkuInfo getSkuInfo(String sku) {
        return null;
    }
}
