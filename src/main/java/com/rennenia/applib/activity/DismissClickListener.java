/*
 * Dialog button handler that dismisses the clicked dialog, whichever button was pressed.
 */
package com.rennenia.applib.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
       final BaseActivity owner;

    DismissClickListener(final BaseActivity baseActivity) {
        owner = baseActivity;
    }

       @Override
       public void onClick(DialogInterface dialog, int which) {
           dialog.dismiss();
       }
   }
