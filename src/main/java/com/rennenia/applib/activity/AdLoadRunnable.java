package com.rennenia.applib.activity;

import com.rennenia.applib.a4u.AdConfig;
import com.google.android.gms.ads.AdListener;

class AdLoadRunnable implements Runnable {
        final AdListener listener;

        final BaseActivity owner;

    AdLoadRunnable(final BaseActivity baseActivity, final AdListener listener) {
        owner = baseActivity;
        this.listener = listener;
    }

        @Override
        public void run() {
            AdConfig config = owner.getBannerConfigIn();
            // Provider "VM" loads a video interstitial, and every other provider goes through
            // showDialog. config and its provider must be non-null.
            if (config.provider.equals("VM")) {
                owner.loadVideoInterstitial(config.adUnitId, this.listener);
            } else {

                owner.showDialog(config.adUnitId, this.listener);
            }

        }
    }
