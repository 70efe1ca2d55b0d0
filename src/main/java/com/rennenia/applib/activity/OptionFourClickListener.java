/*
 * Button handler set up by ButtonBarActivity that calls openStoreLink on it when clicked.
 */
package com.rennenia.applib.activity;

import android.view.View;

class OptionFourClickListener implements View.OnClickListener {
    final ButtonBarActivity activity;

    OptionFourClickListener(ButtonBarActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.openStoreLink();

    }
}
