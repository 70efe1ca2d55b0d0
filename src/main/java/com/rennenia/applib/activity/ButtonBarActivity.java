/*
 * Activity base that wires four optional buttons, found by subclass-supplied ids, to buyPremium,
 * openContactDialog, openRateLink and openStoreLink.
 */
package com.rennenia.applib.activity;

import android.view.View;

public abstract class ButtonBarActivity extends OptionsBaseActivity {
    protected abstract int getPremiumButtonId();

    protected abstract int getContactButtonId();

    protected abstract int getRateButtonId();

    protected abstract int getStoreButtonId();

    /**
     * An id with no matching view in the layout is skipped, so subclasses may leave out any
     * button.
     */
    private void bindOptionButtons() {
        View tv = findViewById(getPremiumButtonId());
        if (tv != null) {
            tv.setOnClickListener(new OptionOneClickListener(this));
        }
        tv = findViewById(getContactButtonId());
        if (tv != null) {
            tv.setOnClickListener(new OptionTwoClickListener(this));
        }
        tv = findViewById(getRateButtonId());
        if (tv != null) {
            tv.setOnClickListener(new OptionThreeClickListener(this));
        }
        tv = findViewById(getStoreButtonId());
        if (tv != null) {
            tv.setOnClickListener(new OptionFourClickListener(this));
        }

    }

    protected void onResume() {
        super.onResume();
        // Runs on every resume and sets fresh listeners over any set before.
        bindOptionButtons();

    }
}
