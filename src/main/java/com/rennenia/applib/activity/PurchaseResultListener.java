/*
 * Purchase result callback: error code 0 marks the app ad-free and reloads the banner, whatever
 * product info comes with it; any other code changes nothing.
 */
package com.rennenia.applib.activity;

import app.config.AppUtils;
import app.iap.data.DataSaver;
import app.iap.model.ProductInfo;
import app.iap.model.PurchaseState;

class PurchaseResultListener implements DataSaver {
    final BaseActivity owner;

    PurchaseResultListener(final BaseActivity baseActivity) {
        owner = baseActivity;
    }

    @Override
    public void save(PurchaseState state, ProductInfo arrayList) {
        if (state.getErrorCode() == 0) {
            AppUtils.setAdFree(owner.getApplicationContext(), true);
            owner.loadBanner();

        }
    }
}
