package ads.banner;

final class BannerReloadTask implements Runnable
{
	final VendimobAdView	owner;

	BannerReloadTask(VendimobAdView owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// The splash or interstitial is gone: swap in the pending ad, or wait for the one being loaded.
		if (!owner.isDestroyed)
			owner.requestShowAd();
	}
}
