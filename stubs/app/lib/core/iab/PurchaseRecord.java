// Stand-in for the store billing client's record of one purchase (billing service). The stand-in
// client makes one only for a SKU that a test reported as owned (state 0 = purchased).
package app.lib.core.iab;

public class PurchaseRecord {

    private final String sku;
    private final int purchaseState;

    PurchaseRecord(String sku, int purchaseState) {
        this.sku = sku;
        this.purchaseState = purchaseState;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
