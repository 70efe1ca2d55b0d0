package com.rennenia.applib.a4u;

import android.content.Context;

/**
 * Layout mode of the "apps for you" lists, passed on to AppListCodec and A4UData. It comes with
 * the A4U configuration; nothing on the device stores one, so every list uses mode 0.
 */
public class LayoutModeProvider {

    public static int getLayoutMode(Context context) {
        return 0;
    }
}
