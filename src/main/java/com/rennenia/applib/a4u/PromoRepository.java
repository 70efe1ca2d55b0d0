package com.rennenia.applib.a4u;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.config.AppUtils;
import app.promo2.PromoItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the cross-promotion config that the A4U download stored in the library preferences,
 * each part a JSON array under its own key:
 * A4U_BANNER_UNITS and A4U_INTERSTITIAL_UNITS hold {"network","type","unitId","delay"};
 * A4U_FRONT_APPS holds {"id","package","link","image"} (image: a Base64 PNG).
 * With nothing stored every getter returns null, and the callers fall back to resources.
 */
public final class PromoRepository {
    public static final String BANNER_UNITS = "A4U_BANNER_UNITS";
    public static final String INTERSTITIAL_UNITS = "A4U_INTERSTITIAL_UNITS";
    public static final String FRONT_APPS = "A4U_FRONT_APPS";
    // Callers pass ids raised by this offset.
    static final int ID_OFFSET = 4096;

    private PromoRepository() {
    }

    private static JSONArray read(Context context, String key) {
        String json = AppUtils.getPrefs(context).getString(key, null);
        if (json == null)
            return null;
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    private static AdUnit[] readUnits(Context context, String key) {
        JSONArray array = read(context, key);
        if (array == null)
            return null;
        AdUnit[] units = new AdUnit[array.length()];
        for (int i = 0; i < units.length; i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null)
                return null;
            units[i] = new AdUnit(o.optString("network"), o.optString("type"), o.optString("unitId"),
                    o.optLong("delay", 10000));
        }
        return units;
    }

    public static AdUnit[] getBannerUnits(Context context) {
        return readUnits(context, BANNER_UNITS);
    }

    public static AdUnit[] getInterstitialUnits(Context context) {
        return readUnits(context, INTERSTITIAL_UNITS);
    }

    /**
     * The ids of the stored front apps. The stored list is the one downloaded for this device,
     * so the user id and language select nothing more here.
     */
    public static int[] getFrontAppIds(Context context, int userId, String lang) {
        JSONArray array = read(context, FRONT_APPS);
        if (array == null)
            return null;
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            JSONObject o = array.optJSONObject(i);
            ids[i] = o != null ? o.optInt("id") : 0;
        }
        return ids;
    }

    /** The stored front app with this id (raised by ID_OFFSET), or null. */
    public static PromoItem getFrontApp(Context context, int id) {
        JSONArray array = read(context, FRONT_APPS);
        if (array == null)
            return null;
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && o.optInt("id") + ID_OFFSET == id) {
                Bitmap bitmap = null;
                try {
                    byte[] png = Base64.decode(o.optString("image"), Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
                } catch (IllegalArgumentException e) {
                }
                return new PromoItem(o.optString("package"), o.optString("link"), bitmap);
            }
        }
        return null;
    }
}
