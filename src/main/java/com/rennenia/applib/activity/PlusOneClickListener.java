/*
 * A +1 click listener that ignores both its parent and each click intent.
 */
package com.rennenia.applib.activity;

import android.content.Intent;

import com.google.android.gms.plus.PlusOneButton;

class PlusOneClickListener implements PlusOneButton.OnPlusOneClickListener {

    PlusOneClickListener(PlusOneInitializer parent) {
    }

    @Override
    public void onPlusOneClick(Intent intent) {

    }

}
