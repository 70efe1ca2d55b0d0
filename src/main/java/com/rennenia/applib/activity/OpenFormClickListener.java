/*
 * Opens a fixed web form in a viewer, then closes the alert the same way AlertCloseClickListener
 * does.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenFormClickListener implements View.OnClickListener {
    final AlertActivity activity;

    OpenFormClickListener(AlertActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://docs.google.com/a/company.example/spreadsheet/viewform?usp=drive_web&formkey=YOUR_FORM_KEY#gid=0"));
        activity.startActivity(intent);
        // FINISH_REQUEST goes out only when finishAfter is set, and soundActive then copies that
        // flag.
        if (activity.finishAfter) {
            activity.sendBroadcast(new Intent("com.rennenia.applib.activity.AlertActivity.FINISH_REQUEST"));
        }
        activity.soundActive = activity.finishAfter;
        activity.finish();
    }

}
