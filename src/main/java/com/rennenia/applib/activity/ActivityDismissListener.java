/*
 * Hides the activity's splash logo once a dialog closes and then asks the activity to schedule its
 * update check.
 */
package com.rennenia.applib.activity;

import android.content.DialogInterface;
import android.view.View;

import app.lib.core.R;

class ActivityDismissListener implements DialogInterface.OnDismissListener {

    final BaseActivity activity;

    ActivityDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        View closeButton;
        // The update check is scheduled only when the logo view exists.
        if((closeButton = this.activity.findViewById(R.id.splashLogo)) != null) {
            closeButton.clearAnimation();
            closeButton.setVisibility(View.GONE);
            this.activity.scheduleUpdateCheck();
        }

    }
}
