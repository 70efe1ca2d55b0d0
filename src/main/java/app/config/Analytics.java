package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import app.resources.LayoutIds;
import app.Strings;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;

/**
 * Analytics tracking handler
 **/
public class Analytics {

    /**
     * getInstance keeps the context of its first caller.
     */
    private static Analytics instance;
    private String appTrackingId;
    private String globalTrackingId;
    private String recommTrackingId;
    /**
     * Keyed by TrackerType; a key may map to null, and getTracker then returns null for it on
     * every call.
     */
    HashMap trackers = new HashMap();
    private Context context;
    private String appVersion = "unknown";

    public Analytics(Context context){

        recommTrackingId = "UA-00000000-0";

        // A missing app id is reported and becomes "".
        appTrackingId = readStringRes(context, "ga_trackingId",  "analytics tracking identificator", true);

        // A missing global id is not reported; shorter than 2 characters, it falls back to a
        // built-in string resource.
        globalTrackingId = readStringRes(context, "applib_global_tracker",  "global tracker not overwriten - using default", false);

        if(globalTrackingId.length() < 2)
            this.globalTrackingId = context.getString(Strings.globalTrackerId);

        this.context = context;

        // If the package lookup fails, appVersion keeps "unknown".
        try {
            PackageInfo in = context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            this.appVersion = in.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Version sent to the trackers is versionName plus build number: "1.2" and 34 give
        // "1.2.34"; a null versionName gives "null.34".
        int buildNumber = context.getResources().getInteger(LayoutIds.buildNumber);

        StringBuilder sb = new StringBuilder(String.valueOf(this.appVersion));
        sb.append(".");
        sb.append(buildNumber);

        this.appVersion = sb.toString();
    }

    public static Analytics getInstance(Context context){
        if(instance == null)
            instance = new Analytics(context);
        return instance;
    }

    /**
     * An unknown name gives identifier 0 and getString throws; the result is then "", and the
     * report is sent only when reportMissing is set.
     */
    private String readStringRes(Context context, String resName, String resDescription, boolean reportMissing){

        try {
            int resId = context.getResources().getIdentifier(resName, "string", context.getPackageName());
            return context.getString(resId);
        }catch(Resources.NotFoundException nfe){

            if(reportMissing)
                reportMissingString(resName, resDescription);

            return "";
        }
    }

    public static void reportMissingString(String resourceName, String resourceNameOnScreen){
        logError(resourceNameOnScreen + " not found. Please add <string name=\"" + resourceName + "\">YOUR VALUE<string> into \"" + "analytics.xml" + "\" in your resources or override method");
    }

    public static void logError(String text){
        Log.e("Analytics Tracker", "AppLib Error: " + text);
    }

    /**
     * Synchronized so concurrent callers build and cache each tracker only once; a type with no
     * case is cached as null.
     */
    synchronized Tracker getTracker(TrackerType trackerId){

        if(context == null)
            return null;

        if(!trackers.containsKey(trackerId)){

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            Tracker tracker = null;
            switch(trackerId){
                case APP_TRACKER:
                    tracker = analytics.newTracker(appTrackingId);
                    tracker.setAppVersion(appVersion);
                    tracker.a(true);
                    break;
                case  GLOBAL_TRACKER:
                    tracker = analytics.newTracker(globalTrackingId);
                    tracker.setAppVersion(appVersion);
                    tracker.a(true);
                    break;
                case RECOM_TRACKER:
                    tracker = analytics.newTracker(recommTrackingId);
                    tracker.setAppVersion(appVersion);
                    break;
            }
            trackers.put(trackerId, tracker);
        }
        return (Tracker) trackers.get(trackerId);
    }

    /**
     * Sends only to the recommendation tracker; nothing is sent when that tracker is null.
     */
    public void sendRecommendEvent(int id, String category, String action, long value){

        Tracker tracker = getTracker(TrackerType.RECOM_TRACKER);
        if(tracker != null){
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory("Method " + id);
            builder.setAction(category);
            builder.setLabel(action);
            builder.setValue(value);
            tracker.send(builder.build());
        }
    }

    public void sendScreenForActivity(Activity activity){
        String activityName = activity.getClass().getSimpleName();
        sendScreen(activityName);
    }

    /**
     * Sends to the app tracker and to the global tracker separately; a null tracker is skipped.
     */
    public void sendScreen(String className){

        Tracker appTracker = getTracker(TrackerType.APP_TRACKER);
        Tracker globalTracker = getTracker(TrackerType.GLOBAL_TRACKER);

        if(appTracker != null){
            appTracker.setScreenName(className);
            appTracker.send((new HitBuilders.ScreenViewBuilder()).build());

            appTracker.setScreenName(null);
        }if(globalTracker != null){
            globalTracker.setScreenName(className);
            globalTracker.send((new HitBuilders.ScreenViewBuilder()).build());

            globalTracker.setScreenName(null);
        }
    }

    /**
     * The same event goes to both trackers, each with its own builder; a null tracker is skipped.
     */
    public void sendEvent(String category, String action, String label, long value){

        Tracker appTracker = getTracker(TrackerType.APP_TRACKER);
        Tracker globalTracker = getTracker(TrackerType.GLOBAL_TRACKER);

        if(appTracker != null){
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory(category);
            builder.setAction(action);
            builder.setLabel(label);
            builder.setValue(value);
            appTracker.send(builder.build());
        }

        if(globalTracker != null){
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory(category);
            builder.setAction(action);
            builder.setLabel(label);
            builder.setValue(value);
            globalTracker.send(builder.build());
        }
    }
}
