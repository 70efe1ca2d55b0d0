/*
 * Handles the inbox query from DailyPurchaseChecker. With error code 0, each inbox item whose id
 * equals the owner's item id marks the app ad-free and reloads the banner, and the inbox is then
 * marked checked. Any other code leaves it unchecked, so the next bind queries again.
 */
package com.rennenia.applib.activity;

import java.util.ArrayList;

import app.config.AppUtils;
import app.iap.data.ArraySaver;
import app.iap.model.InboxItem;
import app.iap.model.PurchaseState;

class PurchaseQueryCallback implements ArraySaver {
    final DailyPurchaseChecker owner;

    PurchaseQueryCallback(final DailyPurchaseChecker dailyPurchaseChecker) {
        owner = dailyPurchaseChecker;
    }

    @Override
    public void save(PurchaseState stete, ArrayList arrayList) {
        String itemId = owner.owner.getItemId();
        if (stete.getErrorCode() == 0) {
            // Each matching item repeats the update, so two matches reload the banner twice.
            for (InboxItem purchase : (ArrayList<InboxItem>) arrayList) {
                if (purchase.getItemId().equals(itemId)) {
                    AppUtils.setAdFree(owner.owner.getApplicationContext(), true);
                    owner.owner.loadBanner();
                }
            }
            AppUtils.setInboxChecked(owner.owner.getApplicationContext(), true);
        }
    }
}
