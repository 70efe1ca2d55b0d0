package ad.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void offlineRequestReportsNoInternetConnectionOnce() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		final List<AdErrorType> errors = new ArrayList<>();
		SplashScreen splash = new SplashScreen(activity, "unit", new SplashListener() {
			public void onSplashClosed(SplashScreen s) {
				throw new AssertionError("no ad offline");
			}

			public void onSplashFailed(SplashScreen s, AdErrorType error) {
				errors.add(error);
			}
		}, false, false, false);

		splash.requestAd();
		splash.requestAd();

		assertEquals(Arrays.asList(AdErrorType.NO_INTERNET_CONNECTION), errors);
	}
}
