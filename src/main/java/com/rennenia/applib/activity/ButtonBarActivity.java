package com.rennenia.applib.activity;

import android.view.View;

/**
 * Subclasses supply the view ids of four option buttons through these abstract methods.
 */
public abstract class ButtonBarActivity extends OptionsBaseActivity {
    protected abstract int postDelayedTask();

    protected abstract int startBilling();

    protected abstract int initOnStart();

    protected abstract int stopGameHelper();

    /**
     * A missing view (null) leaves that option unbound without error.
     */
    private void bindOptionButtons() {
        View tv = findViewById(postDelayedTask());
        if (tv != null) {
            tv.setOnClickListener(new OptionOneClickListener(this));
        }
        tv = findViewById(startBilling());
        if (tv != null) {
            tv.setOnClickListener(new OptionTwoClickListener(this));
        }
        tv = findViewById(initOnStart());
        if (tv != null) {
            tv.setOnClickListener(new OptionThreeClickListener(this));
        }
        tv = findViewById(stopGameHelper());
        if (tv != null) {
            tv.setOnClickListener(new OptionFourClickListener(this));
        }

    }

    protected void onResume() {
        super.onResume();
        // Listeners are rebound on every resume, after super.onResume().
        bindOptionButtons();

    }
}
