/*
 * Billing callbacks that drive purchase state on the owning activity. onBillingReady puts up a
 * non-cancelable wait dialog and starts billingHelper setup when the network is up; onSetupResult
 * removes that dialog whatever the result. Product ids are matched against the adblock, premium
 * and premium-promo ids from getGameHelperListener. A loaded purchase goes to one owner hook. A
 * changed purchase stores the matching flag and reloads the banner, and when bought it runs a hook
 * and may send an analytics event.
 */
package com.rennenia.applib.activity;

import android.app.ProgressDialog;

import app.lib.core.Strings;
import app.billing.BillingCallback;
import app.config.Analytics;
import app.config.AppUtils;
import app.lib.core.iab.SkuInfo;

class PurchaseDialogListener implements BillingCallback {
   final BaseActivity owner;

   PurchaseDialogListener(final BaseActivity baseActivity) {
       owner = baseActivity;
   }

    @Override
    public void onBillingReady() {
        owner.progressDialog = new ProgressDialog(owner);
        owner.progressDialog.setMessage(owner.getString(Strings.pleaseWait));
        owner.progressDialog.setIndeterminate(false);
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.show();
        if (owner.isNetworkAvailable()) {
            owner.billingHelper.startSetup();

        } else {
            // Without a network, setup is not started and the no-internet dialog replaces the wait
            // dialog.
            owner.progressDialog.cancel();
            owner.openNoInternetDialog();

        }
    }

    @Override
    public void onPurchaseLoaded(SkuInfo purchase) {
        // Checked in order: adblock, premium, premium promo; a product matching none of them does
        // nothing.
        if (purchase.getProductId().equals(owner.getGameHelperListener().getAdblockId())) {
            owner.onConfigPreview(purchase);
        } else if (purchase.getProductId().equals(owner.getGameHelperListener().getPremiumId())) {
            owner.onConfigHook(purchase);
        } else if (purchase.getProductId().equals(owner.getGameHelperListener().getPremiumPromoId())) {
            owner.onConfigChanged(purchase);
        }
    }

    @Override
    public void onPurchaseChanged(String purchaseId, boolean purchased) {
        if (purchaseId.equals(owner.getGameHelperListener().getAdblockId())) {
            AppUtils.setAdFree(owner.getApplicationContext(), purchased);
            owner.loadBanner();
            // A revoked purchase (purchased false) still stores false and reloads the banner but
            // runs no hook.
            if (purchased) {
                owner.onMenuRate();
            }
        } else if (purchaseId
                .equals(owner.getGameHelperListener().getPremiumId())) {
            AppUtils.setPremium(owner.getApplicationContext(), purchased);
            owner.loadBanner();
            if (purchased) {
                owner.onSplashShown();
                // The PAID event is sent only when owner flag 2048 is set; the PAID_PROMO event
                // below uses the same check.
                if (owner.hasFlag(2048)) {
                    Analytics tracker = Analytics.getInstance(owner);
                    tracker.sendEvent("Premium", "PAID",
                            "purchased", 1L);
                }
            }
        } else if (purchaseId.equals(owner
                .getGameHelperListener().getPremiumPromoId())) {
            AppUtils.setPremiumPromo(owner.getApplicationContext(), purchased);
            owner.loadBanner();
            if (purchased) {
                owner.onSplashHidden();
                if (owner.hasFlag(2048)) {
                    Analytics tracker = Analytics.getInstance(owner);
                    tracker.sendEvent("Premium", "PAID_PROMO",
                            "purchased", 1L);
                }
            }
        }
    }

    @Override
    public void onSetupResult(boolean result) {
        // The null check covers a setup result that arrives when onBillingReady has not created
        // the dialog.
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
    }
}
