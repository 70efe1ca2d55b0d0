/*
 * Button handler from ButtonBarActivity that opens its contact dialog on each click.
 */
package com.rennenia.applib.activity;

import android.view.View;

class OptionTwoClickListener implements View.OnClickListener {
    final ButtonBarActivity activity;

    OptionTwoClickListener(ButtonBarActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.openContactDialog();
    }

}
