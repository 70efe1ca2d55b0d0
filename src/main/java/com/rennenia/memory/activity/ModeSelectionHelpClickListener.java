/*
 * Opens HelpActivity, clears soundEnabled and finishes mode selection, so this screen is not left
 * behind on the back stack.
 */
package com.rennenia.memory.activity;

import android.content.Intent;
import android.view.View;

class ModeSelectionHelpClickListener implements View.OnClickListener{
    final ModeSelectionActivity activity;

    ModeSelectionHelpClickListener(ModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), HelpActivity.class));
        activity.soundEnabled = false;
        activity.finish();
    }
}
