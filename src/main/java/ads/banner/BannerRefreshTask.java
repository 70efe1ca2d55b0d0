package ads.banner;

final class BannerRefreshTask implements Runnable
{
	final VendimobAdView	owner;

	BannerRefreshTask(VendimobAdView owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// The interstitial is dropped: swap in the pending ad, or wait for the one being loaded.
		if (!owner.isDestroyed)
			owner.requestShowAd();
	}
}
