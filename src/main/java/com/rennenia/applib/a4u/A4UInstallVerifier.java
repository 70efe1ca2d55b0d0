package com.rennenia.applib.a4u;

import android.content.Context;

import java.util.ArrayList;

/**
 * Remembers an app whose store page was opened; once the app is installed, A4UData reports it as
 * an "INSTALL" action tagged with the method.
 */
public class A4UInstallVerifier {

    public static void verifyInstall(Context context, int appId, String method) {
        ArrayList<String> packages = A4UData.getPackageNames(context, new int[]{appId});
        if (!packages.isEmpty())
            verifyInstall(context, packages.get(0), method);
    }

    public static void verifyInstall(Context context, String packageName, String method) {
        A4UData.addPendingInstall(context, packageName, method);
    }
}
