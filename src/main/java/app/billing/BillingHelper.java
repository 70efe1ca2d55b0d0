/*
 * Wraps a StoreBillingClient for three product ids taken from a BillingSource, records purchase
 * state through AppUtils setters and reports to a BillingCallback. The constructor checks service
 * availability, and startSetup must come next. Only a successful setup, handled by
 * SetupFinishedListener, sets serviceReady and queries the inventory. The inventory results come
 * back through InventoryListener into applyInventoryEntry and applySkuDetails. Purchases started
 * by purchasePremium return via handleActivityResult and PurchasesListener into
 * updatePremiumState, with billingSupported, serviceReady and billingService gating most entry
 * points.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.config.AppUtils;
import app.config.BillingSource;
import app.lib.core.iab.InventoryCallback;
import app.lib.core.iab.PurchaseCallback;
import app.lib.core.iab.PurchaseRecord;
import app.lib.core.iab.SkuInfo;
import app.lib.core.iab.StoreBillingClient;
import app.lib.core.iab.StoreInventory;
import app.platform.services.base.common.ServiceAvailability;

import java.util.ArrayList;

public class BillingHelper {

    /**
     * Passed to AppUtils.checkTrigger with the count 3 to decide whether the unavailable dialog is
     * shown during the support check.
     */
    public static String TRIGGER_KEY = "billing_trigger";
    private boolean billingSupported = false;
    /**
     * Set by SetupFinishedListener: true after a successful setup and false after a failed one;
     * startSetup also clears it when it throws.
     */
    protected boolean serviceReady;
    /**
     * Created in startSetup and set to null by shutdown; it stays null when billing was found
     * unsupported.
     */
    StoreBillingClient billingService;
    private Context context;
    /**
     * Availability code from the last checkBillingSupport: 0 means supported, and 1, 2 or 3 are
     * the codes that lead to the unavailable dialog.
     */
    private int responseCode;

    /**
     * Raw list of the non-empty product ids, rebuilt by SetupFinishedListener and handed to the
     * inventory query.
     */
    ArrayList skuList;

    /**
     * Gates the extra debug Log calls; it defaults to false.
     */
    boolean debugLogging;

    /**
     * Both listeners are built with this instance and call back into its package-private members.
     */
    InventoryCallback inventoryListener = new InventoryListener(this);

    private PurchaseCallback purchaseListener = new PurchasesListener(this);

    /**
     * In updatePremiumState, skuBase maps to the ad-free flag, skuPremium to premium and skuOther
     * to the premium promo flag.
     */
    String skuBase;
    String skuPremium;
    String skuOther;
    private String licenseKey;

    BillingCallback callback;


    /**
     * The availability check runs here because startSetup returns early unless this check has set
     * billingSupported.
     */
    public BillingHelper(Context context, BillingSource billingSource, BillingCallback callback) {
        this.context = context;
        skuBase = billingSource.getAdblockId();
        skuPremium = billingSource.getPremiumId();
        skuOther = billingSource.getPremiumPromoId();
        licenseKey = billingSource.getRsaKey();
        this.callback = callback;

        Log.d("AppLibBilling", "skuPremiumVersion: " + skuPremium);

        checkBillingSupport();
        if (!billingSupported && debugLogging) {
            Log.d("BillingHelper", "Billing not supported!");
        }
    }


    /**
     * With billing unsupported it shows the dialog instead. With no client yet it only signals
     * onBillingReady. With a client it starts the flow only when serviceReady is true and does
     * nothing otherwise. The context is cast to Activity for the flow, and any exception from it
     * is swallowed.
     */
    private void startPurchase(String sku) {

        if (!billingSupported) {
            if (debugLogging) {
                Log.d("BillingHelper", "Billing not supported!");
            }
            showNotSupportedDialog();
            return;
        }
        if (billingService == null) {
            if (callback != null) {
                callback.onBillingReady();
            }
        } else {
            try {
                if (serviceReady) {
                    // 10001 is the request code of the purchase flow
                    billingService.launchPurchaseFlow((Activity) context, sku, 10001, purchaseListener, "kjghuig");
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * The product counts as purchased only when the inventory holds a record with purchase state
     * 0, and a missing record reports false. Example: no record for skuPremium gives
     * updatePremiumState(skuPremium, false).
     */
    void applyInventoryEntry(String sku, StoreInventory inventory) {
        if ((sku == null) || sku.isEmpty() || (inventory == null)) {
            return;
        }
        PurchaseRecord purchase = inventory.getPurchase(sku);
        updatePremiumState(sku, purchase != null && purchase.getPurchaseState() == 0);
    }

    /**
     * The id is matched against the three configured ids in order, so if two ids are equal only
     * the first branch runs. An unknown id changes no flag but is still reported to the callback.
     * The flag update is skipped without a context; the callback call is not.
     */
    void updatePremiumState(String sku, boolean purchased) {
        if ((sku == null) || sku.isEmpty()) {
            return;
        }

        if (context != null) {
            if (sku.equals(skuBase)) {
                AppUtils.setAdFree(context, purchased);
            } else if (sku.equals(skuPremium)) {
                AppUtils.setPremium(context, purchased);
            } else if (sku.equals(skuOther)) {
                AppUtils.setPremiumPromo(context, purchased);
            }
        }
        if (callback != null) {
            callback.onPurchaseChanged(sku, purchased);

        }
    }

    /**
     * Forwards the store's details for the id to onPurchaseLoaded; ids with no details are skipped
     * without any callback.
     */
    final void applySkuDetails(String sku, StoreInventory inventory) {
        if ((sku == null) || sku.isEmpty() || (inventory == null)) {
            return;
        }
        SkuInfo skud = inventory.getSkuInfo(sku);
        if (skud != null) {
            if (callback != null) {
                callback.onPurchaseLoaded(skud);
            }
        }
    }


    /**
     * The dialog appears only for codes 1, 2 or 3 left by the last checkBillingSupport, and other
     * failing codes show nothing. The true argument here differs from the false passed during the
     * support check.
     */
    private void showNotSupportedDialog() {
        if (responseCode == 1 ||
                responseCode == 2 ||
                responseCode == 3) {
            AppUtils.showBillingUnavailableDialog((Activity) context, true);
        }
    }

    /**
     * Setup finishes asynchronously in SetupFinishedListener, so only a synchronous exception here
     * is reported as onSetupResult(false). When billing is unsupported it returns without calling
     * the callback at all.
     */
    public void startSetup() {

        try {
            if (!billingSupported) {
                if (debugLogging) {
                    Log.d("BillingHelper", "Billing not supported!");
                }
                return;
            }

            if (debugLogging) {
                if (debugLogging) {
                    Log.d("BillingHelper", "initGooglePlayBillingService()");
                }
            }

            billingService = new StoreBillingClient(context, licenseKey);
            billingService.startSetup(new SetupFinishedListener(this));
        } catch (Exception e) {
            serviceReady = false;
            e.printStackTrace();
            if (callback != null) callback.onSetupResult(false);
        }
    }

    /**
     * The result reaches the client only after a successful setup. The method returns false before
     * that, or when the client throws.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = false;
        try {
            if (billingService != null && serviceReady) {
                result = billingService.handleActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception exx) {

        }
        return result;
    }

    /**
     * Release is called only after a successful setup, and unlike shutdown the client reference is
     * kept.
     */
    public void dispose() {
        if (billingService != null && serviceReady) {
            billingService.release();
        }
    }


    /**
     * Records the availability code and sets billingSupported from it. For codes 1, 2 or 3, the
     * dialog is shown only when AppUtils.checkTrigger with TRIGGER_KEY and 3 returns true. A null
     * context returns false without touching billingSupported.
     */
    public boolean checkBillingSupport() {
        if (context == null) return false;
        responseCode = ServiceAvailability.checkAvailability(context);

        if (responseCode == 0) {
            billingSupported = true;
            return true;
        } else if (responseCode == 1 ||
                responseCode == 2 ||
                responseCode == 3) {
            if (AppUtils.checkTrigger(context, TRIGGER_KEY, 3))
                AppUtils.showBillingUnavailableDialog((Activity) context, false);
        }
        billingSupported = false;
        return false;
    }

    /**
     * Buys skuBase, the id that updatePremiumState maps to the ad-free flag.
     */
    public void purchasePremium() {
        startPurchase(skuBase);
    }

    /**
     * Dispose runs only when setup had succeeded, but billingService is cleared whenever billing
     * is supported. A later startPurchase then signals onBillingReady instead of starting a flow.
     */
    public void shutdown() {
        try {
            if (!billingSupported) {
                if (debugLogging) {
                    Log.d("BillingHelper", "Billing not supported!");
                }
                return;
            }
            if (billingService != null && serviceReady) {
                billingService.dispose();
            }
            billingService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
