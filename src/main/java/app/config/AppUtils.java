/*
 * Keeps all persistent state in one private preferences file, written synchronously with commit,
 * and the music state in static fields shared by every caller in the process. Purchases and
 * settings are plain boolean keys; a trigger pairs a boolean enable key with an int counter stored
 * under the same name plus a suffix. Music calls share one MediaPlayer: playSound replaces it,
 * stopSound releases it, and startSession replays the last track. The dialog starters, apart from
 * the offline notice, go through startAlert, which targets AlertActivity with a byte TYPE extra.
 */
package app.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.R;

import com.rennenia.applib.activity.AlertActivity;

import java.util.List;

/**
 * Static helpers of the library: the one preferences file, network state, the purchase flags
 * (written only by the billing callbacks), the looping music player, settings flags, call
 * triggers and the starters of AlertActivity's dialogs.
 */
public final class AppUtils {
    /**
     * Every getter and setter here reads this one file; changing its name or a key below makes
     * stored purchases and settings read as their defaults.
     */
    static final String PREFS_NAME = "APPLIB_PREFS";
    static final String KEY_ADFREE = "ADFREE_PURCHASED";
    static final String KEY_PREMIUM = "PREMIUM_PURCHASED";
    static final String KEY_PREMIUM_PROMO = "PREMIUM_PROMO_PURCHASED";
    static final String KEY_MUSIC = "MUSIC_ENABLED";
    static final String KEY_SOUND = "SOUND_ENABLED";
    static final String KEY_ANALYTICS = "ANALYTICS_ENABLED";
    static final String KEY_RATED = "APP_RATED";
    static final String KEY_INBOX = "INBOX_CHECKED";
    // The trigger counts live under their own keys: the trigger key itself holds the boolean
    // enable flag that DontShowAgainClickListener stores.
    static final String COUNT_SUFFIX = "_COUNT";

    /**
     * Static, so one player outlives the activity that started it until stopSound releases it.
     */
    private static MediaPlayer player;
    /**
     * The last track asked for, or 0 when none was ever set.
     */
    private static int soundId;
    private static byte pendingAlert = 127;

    private AppUtils() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline; isConnected also rules
        // out a network that is still connecting.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean needsCountryCode(Context context) {
        // True on devices with telephony hardware, false on devices without it.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static List<ApplicationInfo> getInstalledApps(Context context, int flags) {
        return context.getPackageManager().getInstalledApplications(flags);
    }

    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits; large and xlarge screens pass, small and normal do
        // not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The +1 button needs Google Play services on the device. */
    public static boolean isPlusOneEnabled(Context context) {
        try {
            // Any installed copy of the package counts; its version is not checked.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Purchase flags

    public static void setAdFree(Context context, boolean purchased) {
        putBoolean(context, KEY_ADFREE, purchased);
    }

    public static void setPremium(Context context, boolean purchased) {
        putBoolean(context, KEY_PREMIUM, purchased);
    }

    public static void setPremiumPromo(Context context, boolean purchased) {
        putBoolean(context, KEY_PREMIUM_PROMO, purchased);
    }

    /** True when any of the three purchases is owned. */
    public static boolean isPremium(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(KEY_ADFREE, false) || prefs.getBoolean(KEY_PREMIUM, false)
                || prefs.getBoolean(KEY_PREMIUM_PROMO, false);
    }

    public static boolean isAdFree(Context context) {
        return getPrefs(context).getBoolean(KEY_ADFREE, false);
    }

    public static boolean canShowAds(Context context) {
        // Ads depend on the ad-free purchase alone; a premium or premium-promo purchase does not
        // turn them off.
        return !isAdFree(context);
    }

    public static boolean isInboxChecked(Context context) {
        return getPrefs(context).getBoolean(KEY_INBOX, false);
    }

    public static void setInboxChecked(Context context, boolean checked) {
        putBoolean(context, KEY_INBOX, checked);
    }

    // Settings

    public static boolean isSoundEnabled(Context context) {
        // Sound and music default to on when never stored, while analytics takes the caller's
        // default.
        return getPrefs(context).getBoolean(KEY_SOUND, true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_SOUND, enabled);
    }

    public static boolean isAnalyticsEnabled(Context context, boolean defaultValue) {
        return getPrefs(context).getBoolean(KEY_ANALYTICS, defaultValue);
    }

    /** The settings' analytics checkbox calls this: it stores the analytics opt-in. */
    public static void setAnalyticsEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_ANALYTICS, enabled);
    }

    // Boolean flags

    public static void putBoolean(Context context, String key, boolean value) {
        // commit writes to disk before returning, so it blocks the calling thread, and a read
        // right after sees the new value.
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getFlag(Context context, String key, int defaultValue) {
        // A default of 0 means false and any other number true, so an unset key with default 1
        // reads true.
        return getPrefs(context).getBoolean(key, defaultValue != 0);
    }

    /**
     * True on every n-th call for this key. A key whose flag was stored false stays off.
     */
    public static boolean checkTrigger(Context context, String key, int n) {
        SharedPreferences prefs = getPrefs(context);
        // A missing enable flag counts as enabled; only a stored false turns the trigger off, and
        // then the counter stops too.
        if (!prefs.getBoolean(key, true)) {
            return false;
        }
        // The counter is stored on every enabled call, even when the result is false.
        int count = prefs.getInt(key + COUNT_SUFFIX, 0) + 1;
        prefs.edit().putInt(key + COUNT_SUFFIX, count).commit();
        // With n = 3 the counts 1, 2, 3 give false, false, true, and count 6 gives true again; an
        // n of 0 or 1 fires on every call.
        return n <= 1 || count % n == 0;
    }

    // Rate state: 1 = rated, 0 = later

    public static void setRateState(Context context, int value) {
        getPrefs(context).edit().putInt(KEY_RATED, value).commit();
    }

    public static boolean isAppRated(Context context) {
        // Only the stored value 1 counts; an unset state reads 0, so a fresh install is not rated.
        return getPrefs(context).getInt(KEY_RATED, 0) == 1;
    }

    // Pending alert type; 127 = none

    public static void setPendingAlert(byte type) {
        pendingAlert = type;
    }

    // Music: one looping player

    public static boolean isMusicEnabled(Context context) {
        return getPrefs(context).getBoolean(KEY_MUSIC, true);
    }

    public static boolean isMusicDisabled(Context context) {
        return !isMusicEnabled(context);
    }

    /** Stores the music setting and starts or stops the track to match. */
    public static void setMusicEnabled(Context context, boolean enabled, int track) {
        putBoolean(context, KEY_MUSIC, enabled);
        // Enabling while the same track already plays leaves it running; see playSound.
        if (enabled) {
            playSound(context, track);
        } else {
            stopSound();
        }
    }

    public static void setSound(int rawId) {
        soundId = rawId;
    }

    /** Plays rawId in a loop; a track that is already playing goes on. */
    public static void playSound(Context context, int rawId) {
        // Returning here keeps a running track from restarting at its start when music is switched
        // on again or a session resumes.
        if (rawId == soundId && isPlaying()) {
            return;
        }
        // Any earlier player is released first, so at most one plays at a time.
        stopSound();
        // Stored before creation, so a track that fails to load is still the one startSession
        // tries again.
        soundId = rawId;
        try {
            // The application context keeps the player from holding an activity; a null result and
            // an exception both leave player null, so nothing starts.
            player = MediaPlayer.create(context.getApplicationContext(), rawId);
        } catch (RuntimeException e) {
            player = null;
        }
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
    }

    public static void stopSound() {
        if (player != null) {
            try {
                // stop throws IllegalStateException in states that cannot stop; ignoring it lets
                // release run.
                player.stop();
            } catch (IllegalStateException e) {
            }
            player.release();
            // Cleared so isPlaying and later stop calls see no player.
            player = null;
        }
    }

    public static boolean isMusicPaused(Context context) {
        return !isPlaying();
    }

    public static boolean isSessionActive(Context context) {
        return isPlaying();
    }

    /** Resumes the current track when music is on. */
    public static void startSession(Context context) {
        // Resource ids are never 0, so 0 means no track has been chosen and nothing plays.
        if (!isMusicDisabled(context) && soundId != 0) {
            playSound(context, soundId);
        }
    }

    private static boolean isPlaying() {
        try {
            // A player in an error state throws IllegalStateException here, which reads as not
            // playing.
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    // Dialogs

    private static void startAlert(Activity activity, byte type, Intent intent) {
        // setClass replaces any component the caller set, so callers pass a bare intent carrying
        // only extras.
        intent.setClass(activity, AlertActivity.class);
        // Stored as a byte extra, so the receiving side has to read it as a byte.
        intent.putExtra("TYPE", type);
        activity.startActivity(intent);
    }

    public static void showNoInternetDialog(Activity activity) {
        // Type 8 is the no-internet notice.
        startAlert(activity, (byte) 8, new Intent());
    }

    /** Offline notice over the caller's own dialog: open the settings or dismiss. */
    public static void showOfflineMessage(Activity activity) {
        // Unlike the other dialogs, this one is shown on the caller's own activity, so that
        // activity must still be running.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.applib_offline_title)
                .setMessage(R.string.applib_offline_message)
                .setPositiveButton(R.string.applib_offline_settings, new SettingsClickListener(activity))
                .setNegativeButton(R.string.applib_offline_cancel, new DialogDismissListener())
                .show();
    }

    /** Play services missing: type 5 shows the reminder text, type 4 the plain message. */
    public static void showBillingUnavailableDialog(Activity activity, boolean reminder) {
        startAlert(activity, reminder ? (byte) 5 : (byte) 4, new Intent());
    }

    public static void showContactDialog(Activity activity, String appName, String googlePlayLink,
            String samsungLink, String appStoreLink, String winphoneLink) {
        Intent intent = new Intent();
        intent.putExtra("share_app_name", appName);
        intent.putExtra("share_google_app_link", googlePlayLink);
        intent.putExtra("share_samsung_app_link", samsungLink);
        intent.putExtra("share_appstore_app_link", appStoreLink);
        intent.putExtra("share_windowsphone_link", winphoneLink);
        // Type 6 receives the app name and the four store links as extras.
        startAlert(activity, (byte) 6, intent);
    }

    /** The rate prompt for marketLink; "later" leaves the caller open. */
    public static void showShareDialog(Activity activity, String label, String marketLink,
            String googlePlayLink, String email) {
        int icon = activity.getApplicationInfo().icon;
        Intent intent = new Intent();
        // An app whose icon id is 0 sends -1 instead.
        intent.putExtra(AlertActivity.RATE_US_APP_ICON_KEY, icon != 0 ? icon : -1);
        intent.putExtra(AlertActivity.RATE_US_APP_LINK_KEY, marketLink);
        intent.putExtra(AlertActivity.FINISH_AFTER_KEY, false);
        startAlert(activity, (byte) 0, intent);
    }
}
