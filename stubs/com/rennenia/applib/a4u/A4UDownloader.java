// Stand-in for the client of the cross-promotion ("apps for you") server, an ad service. It
// downloads nothing: execute returns at once and isRunning answers false, so the stored
// A4U configuration stays as it is.
package com.rennenia.applib.a4u;

import android.content.Context;

public class A4UDownloader {

    public A4UDownloader(byte storeType) {
    }

    public static boolean isRunning() {
        return false;
    }

    public void execute(Context context) {
    }
}
