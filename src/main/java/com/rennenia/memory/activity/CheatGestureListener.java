package com.rennenia.memory.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import app.config.AppUtils;

// Long press, horizontal scroll, tap, opposite scroll and another long press turn on cheat mode.
class CheatGestureListener implements GestureDetector.OnGestureListener {
	final SettingsActivity activity;
	
	CheatGestureListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// cheatGestureStep tracks progress: 1 after the long press, 2 after the first scroll, 3 after
		// the tap, 4 after the second scroll. A long press at any other step restarts at 1.
		if(activity.cheatGestureStep == 4) {
			// The flag is stored under this exact key, spelling included. The step then returns to
			// 0.
			AppUtils.putBoolean(activity.getApplicationContext(), "cheatModeTriggerr", true);
			Toast.makeText(activity.getApplicationContext(), "Cheat Mode", Toast.LENGTH_LONG).show();
			activity.cheatGestureStep = 0;

		} else {
			activity.cheatGestureStep = 1;
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,	float distanceY) {
		// Each scroll must move more than 10 in x. The first needs a negative distanceX and the
		// second a positive one. Any other scroll leaves the step unchanged.
		if(activity.cheatGestureStep == 1 && distanceX < -10) {
			activity.cheatGestureStep = 2;

		} else if(activity.cheatGestureStep == 3 && distanceX > 10) {
			activity.cheatGestureStep = 4;
		}
		
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if(activity.cheatGestureStep == 2)
			activity.cheatGestureStep = 3;
		return true;
	}
}
