/*
 * Starts AlertActivity with a byte TYPE extra and checks the layout chosen and what its buttons
 * do, for type 4 with its never button and type 8 with its positive button.
 */
package com.rennenia.applib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.BillingHelper;
import app.config.AppUtils;
import app.lib.core.Ids;
import app.lib.core.Strings;

@RunWith(RobolectricTestRunner.class)
public class AlertActivityTest {

    /**
     * Builds and sets up the activity so its views are laid out; BaseActivityTest reuses this on
     * intents it captures.
     */
    static AlertActivity show(Intent intent) {
        return Robolectric.buildActivity(AlertActivity.class, intent).setup().get();
    }

    @Test
    public void billingPromptNeverTurnsTheBillingTriggerOff() {
        AlertActivity a = show(new Intent().putExtra("TYPE", (byte) 4));
        assertEquals(a.getString(Strings.rateUsMessage), ((TextView) a.findViewById(Ids.rateMessage)).getText().toString());
        // A height above zero shows the never button is laid out and visible for this type.
        assertTrue(a.findViewById(Ids.neverButton).getHeight() > 0);
        // With period 1 the trigger fires on any call until never stores it off, after which it
        // stops firing.
        assertTrue(AppUtils.checkTrigger(a, BillingHelper.TRIGGER_KEY, 1));
        a.findViewById(Ids.neverButton).performClick();
        assertTrue(a.isFinishing());
        assertFalse(AppUtils.checkTrigger(a, BillingHelper.TRIGGER_KEY, 1));
    }

    @Test
    public void noConnectionOpensTheNetworkSettings() {
        AlertActivity a = show(new Intent().putExtra("TYPE", (byte) 8));
        assertEquals(a.getString(Strings.noConnectionTitle), ((TextView) a.findViewById(Ids.headerTitle)).getText().toString());
        assertTrue(a.findViewById(Ids.positiveButton).getHeight() > 0);
        a.findViewById(Ids.positiveButton).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(a.isFinishing());
    }
}
