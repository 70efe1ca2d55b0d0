package com.rennenia.memory.activity;

import android.view.View;
import android.widget.TextView;

import com.rennenia.memoryfood.R;

class ModeTab0ClickListener implements View.OnClickListener{
    final ModeSelectionActivity activity;

    ModeTab0ClickListener(ModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gameModel.setMode((byte)0);
        activity.selectedTab = 0;
        // getView reads selectedTab, so it is set before the refresh. The large label shows only
        // when isLargeScreen returns true.
        if(activity.isLargeScreen()) {
            ((TextView) activity.findViewById(R.id.large_level_text)).setVisibility(View.VISIBLE);
        }
        activity.levelAdapter.notifyDataSetChanged();
        activity.flipper.showNext();
    }
}
