package com.rennenia.memory.activity;

import android.view.View;
import android.widget.TextView;

import com.rennenia.memoryfood.R;

class ModeTab1ClickListener implements View.OnClickListener{
    final ModeSelectionActivity activity;

    ModeTab1ClickListener(ModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gameModel.setMode((byte)1);
        activity.selectedTab = 1;
        // selectedTab is set first so the refreshed grid hides the HI labels. On large screens the
        // large label is hidden too.
        activity.levelAdapter.notifyDataSetChanged();
        if(activity.isLargeScreen()) {
            ((TextView) activity.findViewById(R.id.large_level_text)).setVisibility(View.INVISIBLE);
        }
        activity.flipper.showNext();
    }
}
