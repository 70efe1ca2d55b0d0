package app.promo2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import app.Ids;
import app.Layouts;
import app.config.Analytics;

/**
 * Full-screen dialog showing one promo banner that fades in over 600 ms, with a close button.
 */
public class PromoDialog extends Dialog {

    ImageView bannerImage;
    View closeButton;
    Handler handler;
    PromoItem promo;
    Analytics analytics;

    public PromoDialog(Context context, PromoItem promo) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);

        // Transparent background, so only the layout's own views cover the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(Layouts.frontPromoDialog);
        this.promo = promo;
        analytics = Analytics.getInstance(getContext());

        closeButton = findViewById(app.lib.core.Ids.closeButton);
        closeButton.setOnClickListener(new DismissListener(this));

        bannerImage = (ImageView) findViewById(Ids.bannerImage);
        bannerImage.setImageBitmap(promo.getBitmap());
        bannerImage.setOnClickListener(new LinkClickListener(this));

        AlphaAnimation apAnim = new AlphaAnimation(0f,1f);
        apAnim.setDuration(600);
        apAnim.setFillAfter(true);

        // Bound to the constructing thread; PromoLoader builds this dialog in onPostExecute, so
        // that is the main thread.
        handler = new Handler();

        apAnim.setAnimationListener(new AnimationEndListener(this));

        bannerImage.startAnimation(apAnim);
        // The display event is sent when the dialog is built, before it is shown.
        analytics.sendEvent("FrontApps4You", "display", "" + promo.getId(), 1);
    }
}
