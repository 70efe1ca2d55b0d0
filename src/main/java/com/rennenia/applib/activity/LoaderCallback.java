/*
 * Promo loader callback that stores the delivered dialog on the owning activity and, when the
 * promo should show automatically, dismisses the splash.
 */
package com.rennenia.applib.activity;

import android.content.Context;

import app.promo2.PromoDialog;
import app.promo2.PromoLoader;

class LoaderCallback extends PromoLoader {

    final BaseActivity owner;

    LoaderCallback(BaseActivity owner, Context context, boolean autoShow) {
        super(context, autoShow);
        this.owner = owner;
    }

    @Override
    public void showPromo(PromoDialog dialog, boolean autoShow) {
        this.owner.promoDialog = dialog;
        if(autoShow) {
            this.owner.dismissSplash();
        }

    }
}
