/*
 * Adapter behind the level grid of ModeSelectionActivity; each row's button gets a
 * LevelClickListener holding its position. getView also stores each row's score label into
 * activity.levelLabels, so the activity's array fills as rows are drawn.
 */
package com.rennenia.memory.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.rennenia.memoryfood.R;

/**
 * Grid of level buttons, one per levelNames entry. HI score labels show only on tab 0.
 */
class LevelGridAdapter extends BaseAdapter{
    final ModeSelectionActivity activity;
    LevelGridAdapter(ModeSelectionActivity activity) {
        this.activity = activity;
    }
    @Override
    public int getCount() {
        return activity.levelNames.length;
    }
    @Override
    public Object getItem(int i) {
        return activity.levelNames[i];
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        // A new row is inflated on every call, so each row gets fresh widgets and a fresh
        // listener.
        view = activity.getLayoutInflater().inflate(R.layout.layout_element_level, viewgroup, false);
        Button levelButton = (Button)view.findViewById(R.id.levelButton);
        levelButton.setText(activity.levelNames[i]);
        if (!activity.isRussian)
            levelButton.setTypeface(activity.typeface);
        levelButton.setOnClickListener(new LevelClickListener(this, i));
        if (activity.selectedTab == 0) {
            activity.levelLabels[i] = (TextView)view.findViewById(R.id.textSCORE);
            activity.levelLabels[i].setVisibility(View.VISIBLE);
            if (!activity.isRussian)
                activity.levelLabels[i].setTypeface(activity.typeface);
            // highScores is read one slot ahead of the position: row 0 shows highScores[1], so the
            // array needs at least getCount() + 1 entries.
            activity.levelLabels[i].setText("HI:" + activity.highScores[i + 1] + " ");
        } else {
            // The label is stored even when hidden, so levelLabels holds an entry for every drawn
            // row on either tab.
            activity.levelLabels[i] = (TextView)view.findViewById(R.id.textSCORE);
            activity.levelLabels[i].setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
