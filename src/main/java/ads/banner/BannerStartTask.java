package ads.banner;

final class BannerStartTask implements Runnable
{
	final VendimobAdView	owner;

	BannerStartTask(VendimobAdView owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// Preloads the next ad; the error timer drops the current one if none comes in time.
		if (!owner.isDestroyed)
		{
			owner.startErrorTimer();
			owner.startLoadingAd();
		}
	}
}
