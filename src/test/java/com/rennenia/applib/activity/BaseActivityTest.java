/*
 * Launches MainActivity as the launcher would and checks how its taps reach AlertActivity.
 * alertStarted asserts the target and TYPE of the next started intent, and AlertActivityTest.show
 * then runs that intent so the alert's own buttons can be pressed.
 */
package com.rennenia.applib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.rennenia.memory.activity.MainActivity;
import com.rennenia.memoryfood.R;

import app.config.AppUtils;
import app.lib.core.Ids;

/** The library base as the main screen uses it: back, share, rate link, rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    static MainActivity launch() {
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // Idling runs the main-thread work posted during setup, so any alert it starts is queued
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * The byte extra is compared against an int type, with -1 returned when the extra is missing.
     */
    static Intent alertStarted(MainActivity a, int type) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(type, i.getByteExtra("TYPE", (byte) -1));
        return i;
    }

    @Test
    public void backOnTheMainScreenFinishesIt() {
        MainActivity a = launch();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareButtonOffersTheAppsLinksThroughAChooserList() throws Exception {
        MainActivity a = launch();
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.Send");
        // One fake chat activity that accepts ACTION_SEND with text/plain gives the share chooser
        // exactly one row.
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(chat);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(chat, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        a.findViewById(R.id.button_share).performClick();
        AlertActivity alert = AlertActivityTest.show(alertStarted(a, 6));
        // The chooser list is the first child of the alert's content container.
        ListView list = (ListView) ((ViewGroup) alert.findViewById(Ids.contentContainer)).getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        // Clicking the row sends to that exact component and then finishes the alert.
        shadowOf(list).performItemClick(0);
        Intent sent = shadowOf(alert).getNextStartedActivity();
        assertEquals(chat, sent.getComponent());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Google Play: " + a.getString(R.string.applib_google_play_link)));
        assertTrue(alert.isFinishing());
    }

    @Test
    public void rateLinkOfflineOpensTheNoConnectionAlert() {
        MainActivity a = launch();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the rate link starts the type 8 no-connection alert instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.button_facebook).performClick();
        alertStarted(a, 8);
    }

    @Test
    public void ratePromptsRateStoresTheRatedStateAndOpensTheLink() {
        Context c = org.robolectric.RuntimeEnvironment.getApplication();
        // Feat is set to 0x40 and the first entry time is put 21 × 3600 × 1000 = 75,600,000 ms
        // back, after which launch is expected to start the type 0 alert.
        AppUtils.getPrefs(c).edit().putInt("Feat", 0x40)
                .putLong("APP_FIRST_ENTER_TIME", System.currentTimeMillis() - 21 * 3600 * 1000L).commit();
        MainActivity a = launch();
        AlertActivity alert = AlertActivityTest.show(alertStarted(a, 0));
        alert.findViewById(Ids.rateButton).performClick();
        assertTrue(AppUtils.isAppRated(c));
        Intent view = shadowOf(alert).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(a.getString(R.string.applib_app_market_link)), view.getData());
        assertTrue(alert.isFinishing());
    }
}
