// Stand-in for the Google Mobile Ads request (an ad service). It carries nothing; the builder
// only makes one.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
