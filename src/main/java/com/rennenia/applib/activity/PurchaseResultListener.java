package com.rennenia.applib.activity;

import app.config.AppUtils;

class PurchaseResultListener implements b.e.a.a.d.c.e {
    final BaseActivity owner;

    PurchaseResultListener(final BaseActivity baseActivity) {
        owner = baseActivity;
    }

    @Override
    public void a(b.e.a.a.d.d.b_2 state, b.e.a.a.d.d.d arrayList) {
        // Status 0 marks ad-free and reloads the banner. Any other status changes nothing.
        if (state.a() == 0) {
            AppUtils.setAdFree(owner.getApplicationContext(), true);
            owner.loadBanner();

        }
    }
}
