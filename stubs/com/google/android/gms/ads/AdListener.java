// Stand-in for the Google Mobile Ads listener (an ad service), with the old int-code callbacks.
// Every callback is empty; subclasses override the ones they need.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
