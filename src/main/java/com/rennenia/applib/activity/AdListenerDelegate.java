/*
 * Ad listener that forwards each ad event to the owner's optional adListener and keeps the owner's
 * state in step with it. A load sets adShown and hides closeButton. A failure clears adShown, logs
 * the error code and shows closeButton again. adShown is the flag AdOrLinkClickListener reads to
 * choose between opening the rate link and only checking connectivity.
 */
package com.rennenia.applib.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdListenerDelegate extends AdListener {
        final BaseActivity owner;

    AdListenerDelegate(final BaseActivity baseActivity) {
        owner = baseActivity;
        }

        @Override
        public void onAdClosed() {
            if (owner.adListener != null) {
                owner.adListener.onAdClosed();
            }
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int error) {
            owner.adShown = false;
            owner.logDebug("FAILED TO LOAD ADS: " + error);
            // The close button comes back only when needsCustomLayout is false; with a custom
            // layout its visibility is left as it was.
            if (owner.closeButton != null && !owner.needsCustomLayout()) {
                owner.closeButton.setVisibility(View.VISIBLE);
            }
            super.onAdFailedToLoad(error);
            if (owner.adListener != null) {
                owner.adListener.onAdFailedToLoad(error);
            }

        }

        @Override
        public void onAdLeftApplication() {
            if (owner.adListener != null) {
                owner.adListener.onAdLeftApplication();
            }
            super.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded() {
            owner.adShown = true;
            if (owner.closeButton != null) {
                owner.closeButton.setVisibility(View.GONE);
            }
            super.onAdLoaded();

            if (owner.adListener != null) {
                owner.adListener.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            if (owner.adListener != null) {
                owner.adListener.onAdOpened();
            }
            super.onAdOpened();
        }
    }
