/*
 * View click handler that passes every click to the owner's openRateLink.
 */
package com.rennenia.applib.activity;

import android.view.View;

class OwnerClickListener implements View.OnClickListener {
  final BaseActivity owner;

  OwnerClickListener(final BaseActivity baseActivity) {
      owner = baseActivity;
  }

    @Override
    public void onClick(View v) {
        owner.openRateLink();
    }
}
