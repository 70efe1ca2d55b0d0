// Stand-in for the Google+ "+1" button (a social service). It is an empty view: initialize()
// contacts nothing and no click is ever reported.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {

    public PlusOneButton(Context context) {
        super(context);
    }

    public void initialize(String url, OnPlusOneClickListener listener) {
    }

    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }
}
