/*
 * Presses the main screen's shop button while the billing client owns nothing, and again once a
 * test marks the adblock SKU as owned. The connectivity shadow switches the device between offline
 * and online, and each billing callback is posted to the main looper, so idle lets it run.
 */
package com.rennenia.memory.activity;

import static com.rennenia.memory.activity.GameTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.rennenia.applib.activity.AlertActivity;
import com.rennenia.memoryfood.R;

import app.config.AppUtils;
import app.lib.core.iab.StoreBillingClient;

/** "Remove ads" from the main screen's shop button, against the unpaid store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	private final ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.CONNECTIVITY_SERVICE);
	/**
	 * The device's starting network info, kept so that setOnline(true) can put it back.
	 */
	private final NetworkInfo online = cm.getActiveNetworkInfo();

	@After
	public void storeOwnsNothing() {
		// The owned SKU is static, so it is cleared to keep later tests at no purchase.
		StoreBillingClient.setOwnedSkuForTest(null);
	}

	private static MainActivity launch() {
		Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity a = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		idle(5);
		return a;
	}

	private void setOnline(boolean on) {
		shadowOf(cm).setActiveNetworkInfo(on ? online : null);
	}

	@Test
	public void unpaidShopOffersNoConnectionThenWaitsAndSetsNothing() {
		setOnline(false);
		MainActivity a = launch();
		View shop = a.findViewById(R.id.main_shop_button);
		shop.performClick();
		Intent alert = shadowOf(a).getNextStartedActivity();
		assertEquals(AlertActivity.class.getName(), alert.getComponent().getClassName());
		// Offline, the shop opens AlertActivity with TYPE 8.
		assertEquals(8, alert.getByteExtra("TYPE", (byte) 0));

		setOnline(true);
		shop.performClick();
		Dialog wait = dialog();
		assertTrue(wait instanceof ProgressDialog && wait.isShowing());
		// The setup callback runs on the looper and takes the wait dialog down.
		idle(1);
		assertFalse(wait.isShowing());
		shop.performClick();
		idle(1);
		// A further click, with no purchase reported, leaves ads on and the shop button shown.
		assertFalse(AppUtils.isAdFree(a));
		assertEquals(View.VISIBLE, a.findViewById(R.id.banner_container).getVisibility());
		assertEquals(View.VISIBLE, shop.getVisibility());
	}

	@Test
	public void reportedPurchaseRemovesAdsAndBuyingAgainSaysOwned() {
		MainActivity a = launch();
		// From here on, both the inventory query and the purchase flow report the adblock SKU as
		// purchased.
		StoreBillingClient.setOwnedSkuForTest(a.getGameHelperListener().getAdblockId());
		View shop = a.findViewById(R.id.main_shop_button);
		shop.performClick();
		idle(1);
		assertTrue(AppUtils.isAdFree(a));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.banner_container).getVisibility());
		// Once ads are off, the banner area is hidden and the shop button is removed.
		assertEquals(View.GONE, shop.getVisibility());

		shop.performClick();
		// A second click then only shows the already-owned alert.
		assertEquals(a.getString(R.string.premium_owned_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
