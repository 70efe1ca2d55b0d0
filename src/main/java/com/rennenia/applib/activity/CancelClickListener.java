/*
 * Closes the AlertActivity with soundActive cleared, sending no broadcast and storing no state.
 */
package com.rennenia.applib.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final AlertActivity activity;

	CancelClickListener(AlertActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.soundActive = false;
		activity.finish();

	}

}
