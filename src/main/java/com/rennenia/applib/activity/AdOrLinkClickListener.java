/*
 * Click handler whose action depends on whether the owner is showing an ad. Without an ad, it
 * opens getRateUrl in a viewer when online and shows the no-internet dialog when offline. With an
 * ad, it acts only when offline, turning sound off and showing that dialog.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.AppUtils;

class AdOrLinkClickListener implements View.OnClickListener {
     final BaseActivity owner;

    AdOrLinkClickListener(final BaseActivity baseActivity) {
         owner = baseActivity;
    }

     @Override
     public void onClick(View v) {
       // AdListenerDelegate sets adShown when an ad loads and clears it when loading fails.
       if (!owner.adShown) {
        if (AppUtils.isOnline(owner.getApplicationContext())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(owner.getRateUrl()));
            owner.startActivity(intent);
        } else {
            AppUtils.showNoInternetDialog(owner);
        }
    } else {
        if (!AppUtils.isOnline(owner.getApplicationContext())) {
            owner.soundEnabled = false;
            AppUtils.showNoInternetDialog(owner);
        }
    }
    }

}
