package com.rennenia.applib.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ActionClickListener(BaseActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // When offline, shows the no-internet dialog; otherwise opens getShareLink() parsed as
        // a URI in a viewer.
        if (activity.isNetworkAvailable()) {
            Intent bn = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getShareLink()));
            activity.startActivity(bn);
        } else {
            activity.openNoInternetDialog();
        }

    }
}
