/*
 * Button handler from ButtonBarActivity that calls openRateLink on it when clicked.
 */
package com.rennenia.applib.activity;

import android.view.View;

class OptionThreeClickListener implements View.OnClickListener {
    final ButtonBarActivity activity;

    OptionThreeClickListener(ButtonBarActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.openRateLink();

    }

}
