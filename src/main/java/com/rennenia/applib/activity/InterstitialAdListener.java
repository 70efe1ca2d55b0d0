/*
 * Listener for one interstitial request that lets a result count only inside a time window: the
 * time elapsed since owner.lastInterstitialTime must be below owner.interstitialDelay. Each event
 * is logged and forwarded to the optional caller listener. The owner's dialog is dismissed on
 * close, on leaving the app, on in-window failures and on late loads. Setting interstitialShown
 * keeps AdTimeoutRunnable from reporting a second failure.
 */
package com.rennenia.applib.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
        final AdListener listener;

        final BaseActivity owner;

    InterstitialAdListener(final BaseActivity baseActivity, final AdListener listener) {
        owner = baseActivity;

        this.listener = listener;
    }

        @Override
        public void onAdClosed() {
            owner.logDebug("Interstitial Closed");
            if (this.listener != null) {
                this.listener.onAdClosed();
            }
            owner.dismissDialog();
        }

        @Override
        public void onAdFailedToLoad(int error) {
            // A failure counts only inside the window. With interstitialDelay 5000 ms, a failure
            // after 3000 ms is forwarded and dismisses the dialog, while one after 6000 ms is
            // dropped here.
            if ((System.currentTimeMillis() - owner.lastInterstitialTime) < owner.interstitialDelay) {
                owner.interstitialShown = true;
                owner.logDebug("Interstitial Failed To Load ErrocCode:" + error);
                if (this.listener != null) {
                    this.listener.onAdFailedToLoad(error);
                }
                owner.dismissDialog();
            }
        }

        @Override
        public void onAdLeftApplication() {
            owner.logDebug("Interstitial Left Application");
            if (this.listener != null) {
                this.listener.onAdLeftApplication();
            }
            owner.dismissDialog();
        }

        @Override
        public void onAdLoaded() {
            // Set before the time check. A late load reports failure 7864 and dismisses the dialog.
            owner.interstitialShown = true;
            // With a 5000 ms delay, a load after 4000 ms is shown at once, and the dialog stays
            // until onAdClosed. A load after 6200 ms is not shown and is reported as failure 7864
            // instead.
            if ((System.currentTimeMillis() - owner.lastInterstitialTime) < owner.interstitialDelay) {
                owner.interstitialAd.show();
                if (this.listener != null) {
                    this.listener.onAdLoaded();
                }
            } else {
                Log.w("Ads Failed", "timeout: " + owner.interstitialDelay);
                if (this.listener != null) {
                    this.listener.onAdFailedToLoad(7864);
                }
                owner.dismissDialog();
            }
        }
    }
