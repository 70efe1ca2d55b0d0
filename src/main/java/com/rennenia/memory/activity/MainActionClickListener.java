/*
 * Click handler that opens the about dialog over the main activity and changes no other state.
 */
package com.rennenia.memory.activity;

import android.view.View;

import app.dialog.AboutDialog;

class MainActionClickListener implements View.OnClickListener{
    final MainActivity activity;

    MainActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AboutDialog.showAboutDialog(activity);
    }
}
