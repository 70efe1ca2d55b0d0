/*
 * Writes the switch's new checked state straight to the music setting, passing along the
 * activity's getValue result; the sound setting is not changed here.
 */
package com.rennenia.memory.activity;

import android.widget.CompoundButton;

import app.config.AppUtils;

class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
    final SettingsActivity activity;
    SettingsCheckedChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean checked) {
        AppUtils.setMusicEnabled(activity.getApplicationContext(), checked, activity.getValue());
    }
}
