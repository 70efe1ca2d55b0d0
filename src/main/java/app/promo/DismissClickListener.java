/*
 * Close button handler that dismisses the dialog before calling onClose and clearCache.
 */
package app.promo;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AppsForYouDialog dialog;


    DismissClickListener(
        AppsForYouDialog app4YouDialog) {
        this.dialog = app4YouDialog;
    }


    @Override
        public void onClick(View view) {
            dialog.dismiss();
            dialog.onClose();
            AppsForYouDialog.clearCache();
        }
}
