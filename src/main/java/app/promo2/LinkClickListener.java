package app.promo2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rennenia.applib.a4u.A4UInstallVerifier;

/**
 * Opens the promo link, logs the click and records a pending install.
 */
class LinkClickListener implements View.OnClickListener{

    final PromoDialog dialog;
    LinkClickListener(PromoDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(dialog.promo.getLink()));

        dialog.getContext().startActivity(i);

        dialog.analytics.sendEvent("FrontApps4You", "click_app", "" + dialog.promo.getId(), 1);
        A4UInstallVerifier.verifyInstall(dialog.getContext(), dialog.promo.getId(), "METHOD_FA4U");
        // Runs last because the earlier steps read this dialog's context and promo.
        dialog.dismiss();
    }
}
