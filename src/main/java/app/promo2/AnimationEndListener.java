package app.promo2;

import android.view.animation.Animation;

/**
 * Only the end callback acts: it posts the visibility change through the dialog's handler.
 */
class AnimationEndListener implements Animation.AnimationListener{
    final PromoDialog dialog;

    AnimationEndListener(PromoDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.handler.post(new ShowViewsRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
