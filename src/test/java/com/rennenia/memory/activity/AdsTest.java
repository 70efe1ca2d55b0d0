package com.rennenia.memory.activity;

import static com.rennenia.memory.activity.GameTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.ads.AdView;
import com.rennenia.memoryfood.R;

import app.config.ConfigLoader;
import app.dialog.ResultDialog;

/** The ads under the Google Mobile Ads stand-in, which never fills. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Before
	public void freshConfig() throws Exception {
		// A ConfigLoader left by an earlier test may hold that test's context and country.
		java.lang.reflect.Field f = ConfigLoader.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	@Test
	public void mainScreenBannerStaysEmptyAfterNoFill() {
		Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity a = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		idle(5);
		ViewGroup container = (ViewGroup) a.findViewById(R.id.banner_container);
		assertEquals(1, container.getChildCount());
		assertEquals(0, ((AdView) container.getChildAt(0)).getChildCount());
		assertEquals(View.GONE, a.findViewById(R.id.adImage).getVisibility());
	}

	@Test
	public void boardEndGoesToTheResultAtTheInterstitialsNoFill() throws Exception {
		freshProcess();
		choose(0, 0);
		GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
		try {
			for (int i = 0; i < a.cards.length; i++) {
				if (!a.cards[i].isMatched()) match(a, i);
			}
			// The runner starts 500 ms after the last pair and shows the loader; the no-fill must take
			// it down (GONE) and bring the result long before the 10 s timeout.
			View loader = a.findViewById(R.id.loader_view);
			loader.setVisibility(View.INVISIBLE);
			idle(1);
			assertEquals(View.GONE, loader.getVisibility());
			assertTrue(dialog() instanceof ResultDialog);
			assertFalse(a.finishing);
		} finally {
			a.timer.stop();
			ResultDialog.dismissResultDialog();
		}
	}
}
