// Stand-in for the Google Mobile Ads banner view (an ad service). It is an empty ViewGroup that
// never fills: loadAd posts onAdFailedToLoad(3) (no fill) to the main looper at once. The other
// calls do nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdView extends ViewGroup {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        if (listener != null)
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(InterstitialAd.NO_FILL));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
