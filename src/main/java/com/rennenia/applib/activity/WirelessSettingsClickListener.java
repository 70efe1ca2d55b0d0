/*
 * Opens the system wireless settings with request code 0 and closes the alert either way.
 */
package com.rennenia.applib.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

class WirelessSettingsClickListener implements View.OnClickListener {
    final AlertActivity activity;

    WirelessSettingsClickListener(AlertActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        try {
            // When no activity handles the settings action, the exception is swallowed, so finish
            // still runs.
            activity.startActivityForResult(new Intent(
                    android.provider.Settings.ACTION_WIRELESS_SETTINGS), 0);
        } catch (final ActivityNotFoundException e) {
            // do nothing
        }
        activity.finish();

    }
}
