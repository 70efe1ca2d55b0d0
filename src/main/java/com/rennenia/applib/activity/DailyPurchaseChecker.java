/*
 * When the billing service binds, it queries the purchase inbox until a successful result has
 * marked it checked. The query passes the owner's group id, arguments 1 and 15, and a date range
 * ending today, and PurchaseQueryCallback handles the result.
 */
package com.rennenia.applib.activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config.AppUtils;
import app.iap.data.BindResultCallback;

class DailyPurchaseChecker implements BindResultCallback {
    final BaseActivity owner;

    DailyPurchaseChecker(final BaseActivity baseActivity) {
        owner = baseActivity;
    }

    @Override
    public void onBindResult(int stno) {
        if (!AppUtils.isInboxChecked(owner.getApplicationContext())) {

            String groupId = owner.getGroupId();
            Date date = new Date();
            SimpleDateFormat dateFormaat = new SimpleDateFormat("yyyyMMdd",
                    Locale.getDefault());
            // Today as a yyyyMMdd string in the default time zone.
            String end = dateFormaat.format(date);
            owner.billing.queryInbox(groupId,
                    1, 15,
                    "20130101", end, new PurchaseQueryCallback(this));
        }
    }
}
