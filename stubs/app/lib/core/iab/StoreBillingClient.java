// Stand-in for the store (Google Play) billing client (billing service). It binds to nothing and
// answers UNPAID: setup succeeds, the inventory holds no purchase, a purchase fails; every
// callback is posted to the main looper. Only a test's own call to setOwnedSkuForTest makes it
// report that SKU as purchased (in the inventory and from the purchase flow).
package app.lib.core.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class StoreBillingClient {

    private static String ownedSkuForTest;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public StoreBillingClient(Context context, String base64Key) {
    }

    /** Test use only: the store reports this SKU as purchased from now on (null: none). */
    public static void setOwnedSkuForTest(String sku) {
        ownedSkuForTest = sku;
    }

    public void startSetup(final SetupCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSetupFinished(new OperationResult(true, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, List skus, final InventoryCallback callback) {
        final StoreInventory inventory = new StoreInventory();
        if (ownedSkuForTest != null && skus != null && skus.contains(ownedSkuForTest)) {
            inventory.addPurchase(new PurchaseRecord(ownedSkuForTest, 0));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onInventoryLoaded(new OperationResult(true, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
            final PurchaseCallback callback, String payload) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sku != null && sku.equals(ownedSkuForTest)) {
                    callback.onPurchaseFinished(new OperationResult(true, "Purchase successful."),
                            new PurchaseRecord(sku, 0));
                } else {
                    callback.onPurchaseFinished(new OperationResult(false, "Billing unavailable."), null);
                }
            }
        });
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
    }

    public void dispose() {
    }
}
