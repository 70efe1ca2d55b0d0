// Stand-in for the Google Mobile Ads interstitial (an ad service). It never fills: loadAd posts
// onAdFailedToLoad(3) (no fill) to the main looper at once, and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    static final int NO_FILL = 3;

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        if (listener != null)
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(NO_FILL));
    }

    public void show() {
    }
}
