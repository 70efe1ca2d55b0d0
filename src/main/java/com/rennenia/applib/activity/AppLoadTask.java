/*
 * Background task that decides which promoted apps to show and hands them to the adapter on the UI
 * thread. It takes app ids from a stored encoded list when the feature is enabled, and otherwise
 * from the catalogue for the layout mode and locale. It drops ids whose packages are already
 * installed, then posts one or two catalogue apps or falls back to the activity's free-app arrays.
 * When finished, the UI-thread step removes the trailing loading row and reports a display event
 * for each shown app.
 */
package com.rennenia.applib.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import app.config.AppUtils;

import com.rennenia.applib.a4u.A4UApp;
import com.rennenia.applib.a4u.A4UData;
import com.rennenia.applib.a4u.AppListCodec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AppLoadTask extends AsyncTask<Void, Void, Void> {

    int layoutMode;
    final AlertActivity activity;
    AppListAdapter adapter;
    String locale;

    public AppLoadTask(AlertActivity activity, AppListAdapter adapter, int layoutMode) {
        super();
        this.activity = activity;
        this.adapter = adapter;
        this.layoutMode = layoutMode;
        // Two-letter upper-case language code cut from the locale string; for example, "en_US"
        // becomes "EN". The locale string needs at least two characters for substring to succeed.
        this.locale = activity.getResources().getConfiguration().locale.toString().substring(0, 2).toUpperCase();
    }

    /**
     * Returns the ids whose packages are not installed. It returns null when no package names are
     * known or none remain, and the input ids unchanged if listing installed apps throws.
     */
    private int[] removeInstalledPackages(int[] appIds) {
        ArrayList packages = A4UData.getPackageNames(this.activity, appIds);
        if(packages.isEmpty()) {
            return null;
        } else {
            try {
                List allApps = AppUtils.getInstalledApps(this.activity, PackageManager.GET_META_DATA);
                Iterator iterator = allApps.iterator();

                while(iterator.hasNext()) {
                    ApplicationInfo app = (ApplicationInfo)iterator.next();

                    for(int j = 0; j < packages.size(); ++j) {
                        // Only the same package name counts as installed. After remove(j) the
                        // index still advances, so the element shifted into j is not checked
                        // against this app.
                        if(((String)packages.get(j)).equals(app.packageName)) {
                            packages.remove(j);
                        }
                    }
                }

                if(packages.isEmpty()) {
                    return null;
                } else {
                    int[] result = new int[packages.size()];

                    for(int i = 0; i < packages.size(); ++i) {
                        // Ids are rebuilt from the remaining package names rather than copied from
                        // appIds.
                        result[i] = A4UData.getAppId(this.activity, (String)packages.get(i));
                    }

                    return result;
                }
            } catch (Exception e) {
                return appIds;
            }
        }
    }

    /**
     * Runs on the background thread; every adapter change is posted through runOnUiThread. Those
     * runnables are queued on the main thread before this method returns, so they are ahead of
     * onPostExecute.
     */
    protected Void loadApps(Void ... voids) {
        int[] data = null;
        A4UApp app1 = null;
        A4UApp app2 = null;

        if (this.activity.isFeatureEnabled()) {
            // Set to true up front, then reset to false below if the stored list yields no ids.
            this.activity.useOwnType = true;
            String apps = this.activity.getPrefs().getString("APPSFORYOULIST", "");
            // Stored strings of two or fewer characters are treated as empty and are not decoded.
            if (apps.length() > 2) {
                data = AppListCodec.decodeIds(apps, this.layoutMode);
            }
        }
        if (data == null || data.length == 0) {
            this.activity.useOwnType = false;
            data = A4UData.getAppIds(this.activity, this.layoutMode, this.locale);
        }
        boolean ownAppsUpdated = false;
        if (data != null) {
            // The update check sees the ids before installed packages are removed.
            ownAppsUpdated = A4UData.areAppsUpdated(this.activity, data);
            data = this.removeInstalledPackages(data);
        }

        // With two or more remaining ids, the first two catalogue apps are posted. With exactly
        // one id, it is posted together with the first free app, but only when all four free-app
        // arrays exist and titles is non-empty. Otherwise nothing is posted here.
        if(ownAppsUpdated && data != null && data.length > 0) {
            if(data.length > 1) {
                app1 = A4UData.getApp(this.activity, data[0], this.activity.appType, this.locale);
                app2 = A4UData.getApp(this.activity, data[1], this.activity.appType, this.locale);
                this.activity.runOnUiThread(new AppListRunnable(this.activity, app1, this.adapter));
                this.activity.runOnUiThread(new AppListRunnable(this.activity, app2, this.adapter));
            } else if(data.length == 1 && this.activity.freeAppTitles != null && this.activity.freeAppDescriptions != null && this.activity.freeAppLinks != null && this.activity.freeAppIcons != null && this.activity.freeAppTitles.length > 0) {
                app1 = A4UData.getApp(this.activity, data[0], this.activity.appType, this.locale);
                this.activity.runOnUiThread(new AppListRunnable(this.activity, app1, this.adapter));
                this.activity.runOnUiThread(new AppListRunnable(this.activity, this.activity.freeAppTitles[0], this.activity.freeAppDescriptions[0], this.activity.freeAppLinks[0], this.activity.freeAppIcons[0], this.adapter));
            }
        } else if(this.activity.freeAppTitles != null && this.activity.freeAppDescriptions != null && this.activity.freeAppLinks != null && this.activity.freeAppIcons != null) {
            for(int i = 0; i < this.activity.freeAppTitles.length; ++i) {
                this.activity.runOnUiThread(new AppListRunnable(this.activity, this.activity.freeAppTitles[i], this.activity.freeAppDescriptions[i], this.activity.freeAppLinks[i], this.activity.freeAppIcons[i], this.adapter));
            }
        }

        return null;
    }

    /**
     * Runs on the UI thread after the posted runnables. It drops the trailing loading row before
     * walking the shown apps, and the loop still skips any item flagged as loading.
     */
    protected void finishLoading(Void aVoid) {
        this.adapter.removeLastItem();
        if (this.activity.tracker != null) {
            for (A4UApp app : this.adapter.items) {
                if (!app.isLoadingItem) {
                    this.activity.reportFeature(this.activity.getAppsForYouMethod(), "DISPLAY", app.getId() + "");
                    this.activity.tracker.sendEvent("Apps4You", "display",
                            app.getId() + "", 1L);
                }
            }
        }
        Log.d("OnBackTest", "onBackPresed - a4u - activity - finish async loading");
        super.onPostExecute(aVoid);
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return loadApps(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finishLoading(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
