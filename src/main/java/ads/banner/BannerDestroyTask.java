/*
 * Tears down a banner view by marking it destroyed, stopping its timer, and releasing every web
 * view, splash and ad view it holds before removing its children.
 */
package ads.banner;

import com.google.android.gms.ads.AdView;

final class BannerDestroyTask implements Runnable
{
	final VendimobAdView	owner;

	BannerDestroyTask(VendimobAdView owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// Delayed tasks check isDestroyed and stop; the timer, web views, splashes and AdViews go.
		owner.isDestroyed = true;

		if (owner.adTimer != null)
		{
			owner.adTimer.cancel();
			owner.adTimer = null;
		}

		owner.destroyWebView(owner.drawerWebView);
		owner.destroyWebView(owner.spareWebView);
		owner.destroyWebView(owner.htmlWebView);
		owner.drawerWebView = owner.spareWebView = owner.htmlWebView = null;

		if (owner.currentSplash != null)
			owner.currentSplash.dismiss();
		if (owner.pendingSplash != null)
			owner.pendingSplash.dismiss();
		owner.currentSplash = owner.pendingSplash = null;

		// Only AdView children get destroy(); other views are just removed below.
		if (owner.currentView instanceof AdView)
			((AdView) owner.currentView).destroy();
		if (owner.pendingView instanceof AdView)
			((AdView) owner.pendingView).destroy();

		owner.removeAllViews();
	}
}
