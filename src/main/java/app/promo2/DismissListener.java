package app.promo2;

import android.view.View;

/**
 * Click handler that only closes the given promo dialog.
 */
class DismissListener implements View.OnClickListener{

    final PromoDialog dialog;

    DismissListener(PromoDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
