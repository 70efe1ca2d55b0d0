/*
 * Timeout step for interstitial loading that dismisses the owner's dialog. Unless a load or an
 * in-window failure has already set interstitialShown, it also tells the listener the load failed
 * with code 7864.
 */
package com.rennenia.applib.activity;

import com.google.android.gms.ads.AdListener;

class AdTimeoutRunnable implements Runnable {

        final AdListener listener;

        final BaseActivity owner;

    AdTimeoutRunnable(final BaseActivity baseActivity, final AdListener listener) {
        owner = baseActivity;
        this.listener = listener;
    }

        @Override
        public void run() {
            owner.dismissDialog();

            if (this.listener != null && !owner.interstitialShown) {
                this.listener.onAdFailedToLoad(7864);
            }

        }
    }
