/*
 * Fullscreen, non-dimming dialog that lists recommended apps. show() starts LoadAppsTask, which
 * fills the static adapter through the handler, then installs it and makes the dialog cancelable.
 * The close and other-apps buttons get their own listeners. Back, power, stop and clicks report
 * events through the optional Analytics tracker, and clickedAnyApp decides whether onStop counts
 * as a home-button exit. The install method and the feature mask are read lazily from AppUtils
 * preferences.
 */
package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.lib.core.R;
import app.config.Analytics;
import app.config.AppUtils;
import app.config.ConfigLoader;

import com.rennenia.applib.a4u.FeatureReporter;

/**
 * Fullscreen promo dialog. The adapter, configLoader, fromSavedList and storeType are static, so they
 * outlive one dialog until clearCache.
 */
public class AppsForYouDialog extends Dialog {

    static AppListAdapter adapter;
    static ConfigLoader configLoader;
    static boolean fromSavedList;
    /**
     * Created on the constructing thread; LoadAppsTask posts adapter updates through it so they
     * run on that thread.
     */
    Handler handler;
    /**
     * Set by LoadAppsTask from ConfigLoader, and the value 1 selects the alternative store intent
     * in OtherAppsClickListener.
     */
    static byte storeType;
    Activity activity;
    /**
     * Set by app clicks, other-apps clicks, back and power; while still false, onStop logs a
     * home-button exit.
     */
    boolean clickedAnyApp;
    /**
     * Bit tested in isFeatureEnabled. With the stored default 14 (binary 1110), 14 & 1 is 0, so
     * the feature is off unless the stored value sets bit 1.
     */
    private int featureMask = 1;
    Analytics tracker;
    private SharedPreferences prefs;
    /**
     * -5 marks the value as not yet read; getInstallMethod replaces it once with the stored value
     * or -1.
     */
    private int installMethod = -5;


    public AppsForYouDialog(Activity activity) {
        super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.activity=activity;

        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it, and
        // clearing the dim keeps the activity visible through the transparent background.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.a4u);
        // The dialog stays non-cancelable until LoadAppsTask has installed the adapter.
        this.setCancelable(false);
        handler = new Handler();

        View closeBtn = findViewById(R.id.btnClose);
        closeBtn.setOnClickListener(new DismissClickListener(this));



        View otherAppsBtn = findViewById(R.id.btnAds);
        otherAppsBtn.setOnClickListener(new OtherAppsClickListener(this));


    }

    /**
     * Skipped when the feature bit is off or the install method is negative, which includes the
     * default -1. Example: with fromSavedList false and method 3, both reports carry 11.
     */
    final void trackEvent(int installMethod, String metric, String actionLabel) {
        if (!isFeatureEnabled()) return;
        if (getInstallMethod() < 0) return;
        // 11 is used when the list was not taken from the saved preferences
        if (tracker != null)
            tracker.sendRecommendEvent(fromSavedList ? installMethod
                            : 11, metric, actionLabel,
                    1);
        FeatureReporter.report(getContext(),fromSavedList ? installMethod
                : 11, metric, actionLabel);
    }

    /**
     * Dropping adapter and configLoader makes the next LoadAppsTask reload the list; fromSavedList
     * and storeType keep their values.
     */
    static void clearCache() {

        resetCache();
    }

    private static void resetCache() {
        adapter = null;
        configLoader = null;
    }

    final SharedPreferences getPrefs() {
        // The preferences are fetched on first use and cached in the field.
        return prefs != null ? prefs : (prefs = AppUtils.getPrefs(getContext()));
    }

    final int getInstallMethod() {
        if (installMethod == -5) {
            SharedPreferences prefs = getPrefs();
            installMethod = prefs.getInt("APPSFORYOUMETHOD", -1);
        }
        return installMethod;
    }



    final boolean isFeatureEnabled() {
        SharedPreferences prefs = getPrefs();
        int mask = prefs.getInt("Feat", 14);
        return (mask & featureMask) == featureMask;
    }


    public void onClose() {
        throw null;
    }

    @Override
    public void onBackPressed() {
        if (tracker != null) {
            clickedAnyApp = true;
            tracker.sendEvent("Apps4You", "click_other", "button back", (long) 1);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_POWER && tracker != null) {
            tracker.sendEvent("Apps4You", "click_other", "button power", (long) 1);
            clickedAnyApp = true;

        }
        return super.onKeyDown(keyCode, event);
    }




    @Override
    protected void onStop() {



        // A stop with no earlier click, back or power press is counted as leaving by the home
        // button.
        if (!clickedAnyApp&&tracker != null)
            tracker.sendEvent("Apps4You", "click_other", "button home", (long) 1);

        super.onStop();
    }




    @Override
    public void show() {
        super.show();

        // onPostExecute runs later on the main thread, so the tracker assigned below is already
        // set when the display events are checked.
        new LoadAppsTask(this).execute();

            boolean analyticsEnabled = AppUtils.isAnalyticsEnabled(getContext(), true);
        if (analyticsEnabled) {
            tracker = Analytics.getInstance(getContext());
        }


    }




}
