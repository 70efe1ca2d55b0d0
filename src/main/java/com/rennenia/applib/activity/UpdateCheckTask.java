/*
 * Runnable that may start a download and may generate recommendations, each guarded by its own
 * checks.
 */
package com.rennenia.applib.activity;

import android.content.SharedPreferences;

import app.config.AppUtils;

class UpdateCheckTask implements Runnable {

    final BaseActivity activity;

    UpdateCheckTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(this.activity.hasFlag(64) && this.activity.getPlatformType() < 2) {
            long lastDownloadTime = AppUtils.getPrefs(this.activity).getLong("a4uUptime", 0L);
            // Downloads only when more than UpdateDelay milliseconds (default 8,640,000) have
            // passed since the stored timestamp and the network is available. The timestamp
            // defaults to 0, so it has not blocked before the first download. After starting, it
            // is reset to now.
            if(System.currentTimeMillis() - lastDownloadTime > this.activity.getPrefs().getLong("UpdateDelay", 8640000L) && this.activity.isNetworkAvailable()) {
                this.activity.startDownload();
                SharedPreferences.Editor e = AppUtils.getPrefs(this.activity).edit();
                e.putLong("a4uUptime", System.currentTimeMillis());
                e.apply();
            }
        }

        // Runs independently of the download branch above.
        if(this.activity.isRecomEnabled() && this.activity.isNetworkAvailable() && this.activity.shouldGenerateRecom()) {
            this.activity.generateRecom();
        }
    }

}
