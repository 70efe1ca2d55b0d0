package com.rennenia.applib.a4u;

import android.content.Context;

/**
 * Queues an "apps for you" event (method, metric, label) as a pending action, which
 * ActionReportTask sends with the others.
 */
public class FeatureReporter {

    public static void report(Context context, int method, String metric, String label) {
        A4UData.addPendingAction(context, String.valueOf(method), metric, label);
    }
}
