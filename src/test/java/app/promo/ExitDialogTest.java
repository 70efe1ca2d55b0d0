/*
 * Launches MainActivity with Feat set to 2, presses back and runs the paused background work, then
 * checks the AppsForYouDialog that appears. The checks cover its list, its close button, and
 * whether it survives a power key press when analytics are off.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import app.config.AppUtils;
import app.lib.core.R;

import com.rennenia.applib.a4u.A4UApp;
import com.rennenia.memory.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Back on the main menu with the promo feature on: the exit "Apps for you" dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    private static MainActivity backOnTheMainMenu() {
        // AsyncTasks go to a paused executor, so background work runs only at runAll, after back
        // has been pressed.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putInt("Feat", 2).commit();
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        a.onBackPressed();
        // runAll runs the queued background tasks, and the idle that follows runs the main-thread
        // work they posted, which shows the dialog.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void backListsTheConfiguredAppsAndCloseFinishesTheActivity() {
        MainActivity a = backOnTheMainMenu();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AppsForYouDialog && d.isShowing());
        ListView list = (ListView) d.findViewById(R.id.listView);
        // Exactly one row is expected, titled "More games".
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("More games", ((A4UApp) list.getAdapter().getItem(0)).title);

        d.findViewById(R.id.btnClose).performClick();
        assertFalse(d.isShowing());
        // Close both dismisses the dialog and finishes the activity behind it.
        assertTrue(a.isFinishing());
    }

    @Test
    public void powerKeyWithTrackingOffKeepsTheDialog() {
        // Analytics are switched off before launch, and a power key press must then leave the
        // dialog showing.
        AppUtils.putBoolean(RuntimeEnvironment.getApplication(), "ANALYTICS_ENABLED", false);
        backOnTheMainMenu();
        Dialog d = ShadowDialog.getLatestDialog();
        d.onKeyDown(KeyEvent.KEYCODE_POWER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POWER));
        assertTrue(d instanceof AppsForYouDialog && d.isShowing());
    }
}
