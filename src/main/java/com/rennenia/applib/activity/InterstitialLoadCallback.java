/*
 * Splash-ad version of the interstitial window check. A loaded splash is shown only if it arrives
 * within owner.interstitialDelay of lastInterstitialTime; otherwise the caller hears failure 7864.
 * The owner's dialog is dismissed after every load.
 */
package com.rennenia.applib.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialLoadCallback implements ad.splash.SplashListener {
             final AdListener listener;

             final BaseActivity owner;

    InterstitialLoadCallback(final BaseActivity baseActivity, final AdListener listener) {
        owner = baseActivity;
        this.listener = listener;
    }

            @Override
            public void onSplashLoaded(ad.splash.SplashScreen ad) {
                owner.interstitialShown = true;
                // With a delay of 5000 ms, a splash loaded 2000 ms after lastInterstitialTime is
                // shown. interstitialShown is set in either branch.
                if ((System.currentTimeMillis() - owner.lastInterstitialTime) < owner.interstitialDelay) {
                    ad.show();
                    if (this.listener != null) {
                        this.listener.onAdLoaded();
                    }
                } else {
                    Log.w("Ads Failed", "timeout: " + owner.interstitialDelay);
                    if (this.listener != null) {
                        this.listener.onAdFailedToLoad(7864);
                    }
                }

                owner.dismissDialog();

            }

            @Override
            public void onSplashFailed(ad.splash.SplashScreen ad, ad.splash.AdErrorType error) {
                if ((System.currentTimeMillis() - owner.lastInterstitialTime) < owner.interstitialDelay) {
                    owner.logDebug("Interstitial Failed To Load ErrocCode:" + error.name());
                    if (this.listener != null) {
                        // Only the error name is logged; the caller always gets code 5555 whatever
                        // the error type, and failures after the window are ignored.
                        this.listener.onAdFailedToLoad(5555);
                    }
                    owner.dismissDialog();
                }
            }
        }
