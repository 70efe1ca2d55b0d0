/*
 * List adapter over a SparseArray of items. A selection first runs the base handling, then passes
 * the same index to the owner's onMenuItemSelected.
 */
package com.rennenia.applib.activity;

import android.app.Activity;
import android.util.SparseArray;

import app.list.ListAdapter;

class ResolveInfoAdapter extends ListAdapter {
  final BaseActivity owner;

  ResolveInfoAdapter(BaseActivity baseActivity, Activity activity,
                     SparseArray itemArray) {
      super(activity, itemArray);
      owner = baseActivity;
  }

    @Override
    public void onItemSelected(int which) {
        super.onItemSelected(which);
        owner.onMenuItemSelected(which);
    }
}
