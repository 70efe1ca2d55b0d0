/*
 * Dismisses the activity's splash when an animation ends; start and repeat events are ignored.
 */
package com.rennenia.applib.activity;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {

    final BaseActivity activity;

    AnimationEndListener(BaseActivity act) {
        activity = act;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This is the same step OwnerRunnable performs, so either route can end the splash.
        activity.dismissSplash();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
