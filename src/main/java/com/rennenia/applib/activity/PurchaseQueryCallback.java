package com.rennenia.applib.activity;

import java.util.ArrayList;

import app.config.AppUtils;

class PurchaseQueryCallback implements b.e.a.a.d.c.a_2 {
    final DailyPurchaseChecker owner;

    PurchaseQueryCallback(final DailyPurchaseChecker dailyPurchaseChecker) {
        owner = dailyPurchaseChecker;
    }

    @Override
    public void a(b.e.a.a.d.d.b_2 stete, ArrayList arrayList) {
        String itemId = owner.owner.getItemId();
        // Only status 0 is acted on. Every returned item whose id equals the owner's item id marks
        // ad-free. The inbox flag is set even when nothing matches, so DailyPurchaseChecker will
        // not query again.
        if (stete.a() == 0) {
            for (b.e.a.a.d.d.c purchase : (ArrayList<b.e.a.a.d.d.c>) arrayList) {
                if (purchase.a().equals(itemId)) {
                    AppUtils.setAdFree(owner.owner.getApplicationContext(), true);
                    owner.owner.loadBanner();
                }
            }
            AppUtils.setInboxChecked(owner.owner.getApplicationContext(), true);
        }
    }
}
