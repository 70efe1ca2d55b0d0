package com.rennenia.applib.a4u;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.config.AppListSource;
import app.config.AppUtils;
import app.config.ConfigLoader;

import com.rennenia.applib.recom.ActionEntry;
import com.rennenia.applib.recom.RecomDbHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local A4U catalogue: app ids and packages from the recom database (ExaAppPackages), titles,
 * descriptions, links and icons from the configured applib_app4u_* entries, and the pending
 * actions that ActionReportTask sends.
 */
public class A4UData {

    private static final String ACTIONS = "a4u_pending_actions";
    private static final String INSTALLS = "a4u_pending_installs";

    /** Packages of the given ids, in their order; ids the catalogue lacks are skipped. */
    public static ArrayList<String> getPackageNames(Context context, int[] ids) {
        ArrayList<String> packages = new ArrayList<String>();
        RecomDbHelper helper = new RecomDbHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        for (int id : ids) {
            Cursor c = db.rawQuery("SELECT AppPackage FROM ExaAppPackages WHERE AppId=?",
                    new String[]{String.valueOf(id)});
            if (c.moveToFirst())
                packages.add(c.getString(0));
            c.close();
        }
        helper.close();
        return packages;
    }

    /** The catalogue id of a package, or -1. */
    public static int getAppId(Context context, String packageName) {
        RecomDbHelper helper = new RecomDbHelper(context);
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT AppId FROM ExaAppPackages WHERE AppPackage=?", new String[]{packageName});
        int id = c.moveToFirst() ? c.getInt(0) : -1;
        c.close();
        helper.close();
        return id;
    }

    /**
     * The default list per mode and language comes with the A4U configuration, which nothing
     * stores on the device: null, so the callers show the configured entries.
     */
    public static int[] getAppIds(Context context, int mode, String lang) {
        return null;
    }

    /** True when every id can be shown, i.e. getApp finds it. */
    public static boolean areAppsUpdated(Context context, int[] ids) {
        for (int id : ids) {
            if (getApp(context, id, (byte) 0, null) == null)
                return false;
        }
        return true;
    }

    /**
     * The catalogue app of the id: its details are those of the configured entry whose link ends
     * with the app's package. Null when either is missing.
     */
    public static A4UApp getApp(Context context, int id, byte storeType, String lang) {
        ArrayList<String> packages = getPackageNames(context, new int[]{id});
        AppListSource config = ConfigLoader.getInstance(context).createAppListConfig();
        String[] links = config.getLinks();
        if (packages.isEmpty() || links == null || config.getNames() == null
                || config.getDescriptions() == null || config.getIconIds() == null)
            return null;
        for (int i = 0; i < links.length; i++) {
            if (links[i].endsWith(packages.get(0))) {
                A4UApp app = new A4UApp(config.getNames()[i], config.getDescriptions()[i],
                        links[i], config.getIconIds()[i]);
                app.id = id;
                app.isLocal = false;
                return app;
            }
        }
        return null;
    }

    static synchronized void addPendingAction(Context context, String method, String action,
            String packageName) {
        add(context, ACTIONS, entry(method, action, packageName));
    }

    static synchronized void addPendingInstall(Context context, String packageName,
            String method) {
        add(context, INSTALLS, entry(method, null, packageName));
    }

    /** The queued actions, then an "INSTALL" action for each remembered app now installed. */
    public static synchronized ActionEntry[] getPendingActions(Context context) {
        List<ActionEntry> result = new ArrayList<ActionEntry>();
        JSONArray actions = read(context, ACTIONS);
        JSONArray installs = read(context, INSTALLS);
        HashSet<String> installed = installedPackages(context);
        for (int i = 0; i < actions.length(); i++) {
            JSONObject o = actions.optJSONObject(i);
            result.add(new ActionEntry(o.optString("Method"), o.optString("Action"),
                    o.optString("Package")));
        }
        for (int i = 0; i < installs.length(); i++) {
            JSONObject o = installs.optJSONObject(i);
            if (installed.contains(o.optString("Package")))
                result.add(new ActionEntry(o.optString("Method"), "INSTALL",
                        o.optString("Package")));
        }
        return result.toArray(new ActionEntry[result.size()]);
    }

    /** Drops the queued actions and the remembered apps that are installed now. */
    public static synchronized void clearPendingActions(Context context) {
        JSONArray installs = read(context, INSTALLS);
        HashSet<String> installed = installedPackages(context);
        JSONArray waiting = new JSONArray();
        for (int i = 0; i < installs.length(); i++) {
            JSONObject o = installs.optJSONObject(i);
            if (!installed.contains(o.optString("Package")))
                waiting.put(o);
        }
        AppUtils.getPrefs(context).edit().remove(ACTIONS)
                .putString(INSTALLS, waiting.toString()).commit();
    }

    private static JSONObject entry(String method, String action, String packageName) {
        JSONObject o = new JSONObject();
        try {
            o.put("Method", method);
            o.put("Action", action);
            o.put("Package", packageName);
        } catch (JSONException e) {
            // keys are never null
        }
        return o;
    }

    private static void add(Context context, String key, JSONObject entry) {
        SharedPreferences prefs = AppUtils.getPrefs(context);
        prefs.edit().putString(key, read(context, key).put(entry).toString()).commit();
    }

    private static JSONArray read(Context context, String key) {
        try {
            return new JSONArray(AppUtils.getPrefs(context).getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static HashSet<String> installedPackages(Context context) {
        HashSet<String> names = new HashSet<String>();
        for (ApplicationInfo info : AppUtils.getInstalledApps(context, 0))
            names.add(info.packageName);
        return names;
    }
}
