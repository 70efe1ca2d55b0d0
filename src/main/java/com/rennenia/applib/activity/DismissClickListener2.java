/*
 * Closes the AlertActivity after clearing soundActive; it changes no saved state and sends no
 * broadcast.
 */
package com.rennenia.applib.activity;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

	final AlertActivity activity;

	DismissClickListener2(AlertActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.soundActive = false;
		activity.finish();
	}

}
