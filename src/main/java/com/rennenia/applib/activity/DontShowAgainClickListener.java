/*
 * Stores false for BillingHelper.TRIGGER_KEY through AppUtils, then closes the AlertActivity with
 * soundActive cleared.
 */
package com.rennenia.applib.activity;

import android.view.View;
import app.billing.BillingHelper;
import app.config.AppUtils;

class DontShowAgainClickListener implements View.OnClickListener {
    final AlertActivity activity;

    DontShowAgainClickListener(AlertActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        AppUtils.putBoolean(activity, BillingHelper.TRIGGER_KEY, false);
        activity.soundActive = false;
        activity.finish();
    }
}
