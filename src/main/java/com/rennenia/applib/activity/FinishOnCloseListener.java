/*
 * An AppsForYouDialog whose onClose finishes the given BaseActivity; the dialog itself is built on
 * the separate context argument.
 */
package com.rennenia.applib.activity;

import android.app.Activity;
import app.promo.AppsForYouDialog;

class FinishOnCloseListener extends AppsForYouDialog {
    final BaseActivity activity;

    FinishOnCloseListener(BaseActivity act, Activity context) {
        super(context);
        activity = act;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
