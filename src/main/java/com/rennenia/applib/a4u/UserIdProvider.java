package com.rennenia.applib.a4u;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppUtils;

import java.util.Random;

/**
 * A random id made once per install and kept in the library preferences.
 */
public class UserIdProvider {

    private static final String KEY = "a4u_user_id";

    public static synchronized int getUserId(Context context) {
        SharedPreferences prefs = AppUtils.getPrefs(context);
        if (!prefs.contains(KEY))
            prefs.edit().putInt(KEY, new Random().nextInt(Integer.MAX_VALUE)).commit();
        return prefs.getInt(KEY, 0);
    }
}
