package com.rennenia.applib.activity;

/**
 * Work run from onResume when flag 2 is set. Nothing in this app sets the flag, and no resume
 * work is known, so it does nothing.
 */
class ResumeTask implements Runnable {
    final BaseActivity activity;

    ResumeTask(BaseActivity act) {
        activity = act;
    }

    @Override
    public void run() {
    }
}
