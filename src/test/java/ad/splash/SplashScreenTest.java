/*
 * Robolectric checks on SplashScreen. An offline request reports NO_INTERNET_CONNECTION once and
 * keeps retrying on main-looper timers until a network appears. A market link tapped in the ad web
 * view is handed out as an ACTION_VIEW intent.
 */
package ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import ads.banner.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void offlineRequestReportsNoInternetConnectionOnceAndRetriesUntilOnline() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
		// A null active network info is how the shadow ConnectivityManager reports that there is
		// no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		final List<AdErrorType> errors = new ArrayList<>();
		// The listener fails on any load and records each failure, so the list shows how many
		// errors were reported.
		SplashScreen splash = new SplashScreen(activity, "unit", new SplashListener() {
			public void onSplashLoaded(SplashScreen s) {
				throw new AssertionError("no ad offline");
			}

			public void onSplashFailed(SplashScreen s, AdErrorType error) {
				errors.add(error);
			}
		}, false, false, false);

		splash.requestAd();
		// A second request while still offline adds no second error, since exactly one entry is
		// expected below.
		splash.requestAd();

		assertEquals(Arrays.asList(AdErrorType.NO_INTERNET_CONNECTION), errors);

		// The first retry still finds no network; the one after it asks for an ad.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(splash.adRequested);
	}

	@Test
	public void aStoreLinkOnTheAdPageOpensOutsideTheWebView() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdConfig config = new AdConfig();
		// The url field is written through reflection on AdConfig's declared field, with access
		// checks turned off.
		Field url = AdConfig.class.getDeclaredField("url");
		url.setAccessible(true);
		url.set(config, "https://ads.example/splash");
		SplashScreen splash = new SplashScreen(activity, config, null, false);

		// A true result means the web view does not load the market link itself, and the activity
		// instead receives an intent carrying that same URI.
		assertTrue(splash.shouldOverrideUrl(splash.webView, "market://details?id=com.example.game"));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.game"), opened.getData());
	}
}
