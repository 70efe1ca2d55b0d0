/*
 * Robolectric checks on AppUtils helpers backed by preferences. They cover purchase flags and
 * premium, an every-Nth-call trigger, the analytics opt-in, the music setting and session, and the
 * dialog starters that open AlertActivity with a byte TYPE extra. A last check covers the offline
 * dialog's settings button.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.rennenia.applib.activity.AlertActivity;
import com.rennenia.memoryfood.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void purchaseFlagsDefaultOffAndAnyMakesPremium() {
        assertFalse(AppUtils.isPremium(ctx));
        assertTrue(AppUtils.canShowAds(ctx));
        // The premium promo alone makes the app premium but not ad-free; only the ad-free flag
        // turns canShowAds off.
        AppUtils.setPremiumPromo(ctx, true);
        assertTrue(AppUtils.isPremium(ctx));
        assertFalse(AppUtils.isAdFree(ctx));
        AppUtils.setPremiumPromo(ctx, false);
        AppUtils.setAdFree(ctx, true);
        assertTrue(AppUtils.isPremium(ctx));
        assertTrue(AppUtils.isAdFree(ctx));
        assertFalse(AppUtils.canShowAds(ctx));
        AppUtils.setAdFree(ctx, false);
        // Clearing both flags returns premium to false, so premium follows either flag and does
        // not stick.
        assertFalse(AppUtils.isPremium(ctx));
    }

    @Test
    public void triggerFiresEveryNthCallUntilStoredOff() {
        // With period 3, calls one to six fire on the third and sixth only, as the expected string
        // shows.
        boolean[] fired = new boolean[6];
        for (int i = 0; i < fired.length; i++)
            fired[i] = AppUtils.checkTrigger(ctx, "billing_trigger", 3);
        assertEquals("[false, false, true, false, false, true]", java.util.Arrays.toString(fired));
        // Storing false under the trigger's own key turns it off, so no later call fires, even at
        // multiples of 3.
        AppUtils.putBoolean(ctx, "billing_trigger", false);
        for (int i = 0; i < 3; i++)
            assertFalse(AppUtils.checkTrigger(ctx, "billing_trigger", 3));
    }

    @Test
    public void settingsCheckboxWritesAnalyticsOptIn() {
        // The true argument is the default used while nothing is stored; once false is written,
        // the stored value wins.
        assertTrue(AppUtils.isAnalyticsEnabled(ctx, true));
        AppUtils.setAnalyticsEnabled(ctx, false);
        assertFalse(AppUtils.isAnalyticsEnabled(ctx, true));
    }

    @Test
    public void musicPlayerFollowsMusicSetting() {
        // Every data source is given a 1000 ms duration with zero preparation delay, so the shadow
        // MediaPlayer can prepare gameloop1.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppUtils.setMusicEnabled(ctx, true, R.raw.gameloop1);
        assertTrue(AppUtils.isSessionActive(ctx));
        AppUtils.setMusicEnabled(ctx, false, R.raw.gameloop1);
        assertFalse(AppUtils.isSessionActive(ctx));
        assertTrue(AppUtils.isMusicDisabled(ctx));
        // With music switched off, starting a session leaves the music paused rather than playing.
        AppUtils.startSession(ctx);
        assertTrue(AppUtils.isMusicPaused(ctx));
    }

    /**
     * Pops the next started intent and asserts that it targets AlertActivity, so each TYPE read
     * below comes from the intents in launch order.
     */
    private static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void dialogStartersOpenAlertActivityWithTheirType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.showNoInternetDialog(activity);
        assertEquals(8, started(activity).getByteExtra("TYPE", (byte) -1));
        // Billing unavailable maps true to type 5 and false to type 4.
        AppUtils.showBillingUnavailableDialog(activity, true);
        assertEquals(5, started(activity).getByteExtra("TYPE", (byte) -1));
        AppUtils.showBillingUnavailableDialog(activity, false);
        assertEquals(4, started(activity).getByteExtra("TYPE", (byte) -1));

        AppUtils.showContactDialog(activity, "Memory", "g", "s", "a", "w");
        Intent contact = started(activity);
        assertEquals(6, contact.getByteExtra("TYPE", (byte) -1));
        assertEquals("w", contact.getStringExtra("share_windowsphone_link"));

        AppUtils.showShareDialog(activity, "Memory", "market://x", "g", "e");
        Intent rate = started(activity);
        assertEquals(0, rate.getByteExtra("TYPE", (byte) -1));
        assertEquals("market://x", rate.getStringExtra(AlertActivity.RATE_US_APP_LINK_KEY));
        // The default here is true, so a false result means the share dialog sets the finish-after
        // extra to false explicitly.
        assertFalse(rate.getBooleanExtra(AlertActivity.FINISH_AFTER_KEY, true));
    }

    @Test
    public void offlineMessageOffersSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.showOfflineMessage(activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the main-looper work queued by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
