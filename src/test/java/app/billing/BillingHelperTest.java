/*
 * Feeding a null result and a null inventory to the inventory listener must call onSetupResult
 * exactly once, with false. The BillingHelper is built on a real MainActivity.
 */
package app.billing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.rennenia.memory.activity.MainActivity;

import app.lib.core.iab.SkuInfo;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {

	/** A failed inventory query reports a failed setup, so the wait dialog is closed. */
	@Test
	public void failedInventoryQueryReportsBack() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each onSetupResult call appends its boolean, so "false" proves a single call with false;
		// "falsefalse" or "true" would fail.
		final StringBuilder results = new StringBuilder();
		BillingHelper helper = new BillingHelper(a, a.getGameHelperListener(), new BillingCallback() {
			public void onSetupResult(boolean purchaseSupported) { results.append(purchaseSupported); }
			public void onPurchaseLoaded(SkuInfo skud) { }
			public void onPurchaseChanged(String sku, boolean purchased) { }
			public void onBillingReady() { }
		});
		helper.inventoryListener.onInventoryLoaded(null, null);
		assertEquals("false", results.toString());
	}
}
