/*
 * Checks how ConfigLoader chooses the banner unit and the store details. Its static instance is
 * cleared by reflection before and after each test, so every getInstance reads the preferences and
 * device state set in that test.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.rennenia.applib.a4u.AdUnit;
import com.rennenia.applib.a4u.PromoRepository;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void resetSingleton() throws Exception {
        Field f = ConfigLoader.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Stores three banner units as a JSON array: a VM unit, an AM unit with the id "bad", and an
     * AM unit in the ca-app-pub form.
     */
    private void storeUnits() {
        AppUtils.getPrefs(ctx).edit().putString(PromoRepository.BANNER_UNITS,
                "[{\"network\":\"VM\",\"unitId\":\"vm1\"},{\"network\":\"AM\",\"unitId\":\"bad\"},"
                + "{\"network\":\"AM\",\"unitId\":\"ca-app-pub-0000000000000000/0000000000\"}]").commit();
    }

    @Test
    public void bannerFallsBackToResourceWithNothingStored() {
        AdUnit unit = ConfigLoader.getInstance(ctx).getBannerAd();
        assertEquals("AM", unit.network);
        assertEquals(ctx.getString(app.R.string.applib_admob_unit_id), unit.unitId);
    }

    @Test
    public void bannerTakesFirstMatchingAdMobUnit() {
        // Telephony is off here. The VM unit is not chosen, and the AM unit "bad" is passed over
        // in favour of the third entry.
        shadowOf(ctx.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
        storeUnits();
        assertEquals("ca-app-pub-0000000000000000/0000000000", ConfigLoader.getInstance(ctx).getBannerAd().unitId);
    }

    @Test
    public void bannerTakesVendimobUnitInPoland() {
        // With telephony present and the network country "pl", the VM unit is returned instead of
        // either AM unit.
        shadowOf(ctx.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(ctx.getSystemService(TelephonyManager.class)).setNetworkCountryIso("pl");
        storeUnits();
        assertEquals("vm1", ConfigLoader.getInstance(ctx).getBannerAd().unitId);
    }

    @Test
    public void googleStoreTypeWithoutMarkers() {
        ConfigLoader config = ConfigLoader.getInstance(ctx);
        // Store type 0 goes with googleBanner, googleStoreUrl and a market.android.com link built
        // from the package name.
        assertEquals(0, config.getStoreType());
        assertEquals(app.Themes.googleBanner, config.getBannerImageId());
        assertEquals(ctx.getString(app.Strings.googleStoreUrl), config.getStoreUrl());
        assertEquals("https://market.android.com/details?id=" + ctx.getPackageName(), config.getStoreLink());
    }
}
