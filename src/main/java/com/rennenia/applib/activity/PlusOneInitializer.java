package com.rennenia.applib.activity;

import com.google.android.gms.plus.PlusOneButton;

/**
 * Runnable so the +1 button can be initialized later with the activity's store link.
 */
public class PlusOneInitializer implements Runnable {
    final BaseActivity activity;
    PlusOneButton plusOneButton;

    public PlusOneInitializer(BaseActivity act, PlusOneButton plusOneBtn) {
        activity = act;
        plusOneButton = plusOneBtn;
    }

    @Override
    public void run() {
        plusOneButton.initialize(activity.getStoreLink(),
                new PlusOneClickListener(this));
    }
}
