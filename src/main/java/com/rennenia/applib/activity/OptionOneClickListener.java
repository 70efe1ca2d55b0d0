/*
 * Button handler from ButtonBarActivity that calls buyPremium on each click.
 */
package com.rennenia.applib.activity;

import android.view.View;

class OptionOneClickListener implements View.OnClickListener {
    final ButtonBarActivity activity;

    OptionOneClickListener(ButtonBarActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.buyPremium();

    }

}
