package app.config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system settings screen from a dialog button.
 */
final class SettingsClickListener implements DialogInterface.OnClickListener{

    final Activity activity;

    SettingsClickListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // When no activity handles the settings intent, the exception is swallowed and the click
        // does nothing.
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivityForResult(intent, 0);
        } catch(ActivityNotFoundException anfe){
        }
    }
}
