package app.config;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the dialog, whichever button was pressed.
 */
final class DialogDismissListener implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
