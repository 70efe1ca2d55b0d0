/*
 * Puts a two-row package catalogue in the database, sets the stored method to 0 and runs one
 * service pass, then checks that both apps went into the stored list and that method 0 was
 * recorded.
 */
package com.rennenia.applib.recom;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppUtils;

import com.rennenia.applib.a4u.AppListCodec;

/** A service run that picks the catalogue at random (method 0). */
@RunWith(RobolectricTestRunner.class)
public class RecomUpdaterTest {

    @Test
    public void randomMethodWithASmallCatalogueStoresAllOfIt() {
        RecomUpdater service = Robolectric.buildService(RecomUpdater.class).create().get();
        Context c = service;
        ContentValues[] packages = new ContentValues[2];
        for (int i = 0; i < 2; i++) {
            packages[i] = new ContentValues();
            // AppId values are the strings "1" and "2" (i + 1), and the package names differ only
            // in their last digit.
            packages[i].put("AppId", "" + (i + 1));
            packages[i].put("AppPackage", "com.example.app" + i);
        }
        RecomQueries.insertValues(c, "ExaAppPackages", packages);
        AppUtils.getPrefs(c).edit().putInt("method", 0).commit();

        // Calling onHandleIntent directly runs the pass on the test thread, so the prefs can be
        // read right after it.
        service.onHandleIntent(new Intent(c, RecomUpdater.class));

        // With only two rows, the test expects the whole catalogue in the list.
        assertEquals(2, AppListCodec.decodeIds(AppUtils.getPrefs(c).getString("APPSFORYOULIST", ""), 0).length);
        // The -1 default tells "never written" apart from a stored method 0.
        assertEquals(0, AppUtils.getPrefs(c).getInt("APPSFORYOUMETHOD", -1));
    }
}
