package com.rennenia.applib.activity;

import com.rennenia.applib.a4u.AdUnit;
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
            AdUnit config = owner.getInterstitialConfig();
            // Network "VM" loads the in-house splash interstitial, and every other network goes
            // through loadInterstitial (AdMob). config and its network must be non-null.
            if (config.network.equals("VM")) {
                owner.loadAdWithListener(config.unitId, this.listener);
            } else {

                owner.loadInterstitial(config.unitId, this.listener);
            }

        }
    }
