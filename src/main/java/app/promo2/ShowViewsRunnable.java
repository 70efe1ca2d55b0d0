package app.promo2;

import android.view.View;

/**
 * Makes the close button and banner visible once the fade-in ends.
 */
class ShowViewsRunnable implements Runnable{

    final AnimationEndListener animationListener;

    ShowViewsRunnable(AnimationEndListener animationListener){
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        animationListener.dialog.closeButton.setVisibility(View.VISIBLE);
        animationListener.dialog.bannerImage.setVisibility(View.VISIBLE);
    }
}
