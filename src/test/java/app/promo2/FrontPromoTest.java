/*
 * Launches MainActivity with Feat set to 4, runs the background tasks, then inspects the latest
 * dialog. It expects a PromoDialog for com.example.moregames with a banner drawable, or no
 * PromoDialog when that package is installed.
 */
package app.promo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.config.AppUtils;

import com.rennenia.memory.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Launch with the splash feature on: the front promo of the configured app, unless installed. */
@RunWith(RobolectricTestRunner.class)
public class FrontPromoTest {

    private static Dialog launch() {
        PausedExecutorService background = new PausedExecutorService();
        // The paused executor holds background tasks until runAll, so they finish before the main
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(background);
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putInt("Feat", 4).commit();
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(MainActivity.class, start).setup();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog can be some other dialog, or null when none was shown; the installed
        // case only checks that it is not a PromoDialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void notInstalledAppIsShown() {
        Dialog d = launch();
        assertTrue(d instanceof PromoDialog && d.isShowing());
        assertEquals("com.example.moregames", ((PromoDialog) d).promo.getId());
        assertTrue(((PromoDialog) d).bannerImage.getDrawable() != null);
    }

    @Test
    public void installedAppIsNotShown() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.example.moregames";
        // Registering the package with the shadow PackageManager makes the promoted app count as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        assertFalse(launch() instanceof PromoDialog);
    }
}
