package ads.banner;

final class BannerRetryTask implements Runnable
{
	final VendimobAdView	owner;
	final int				maxShowCount;
	final AdConfig			ad;

	BannerRetryTask(VendimobAdView owner, int maxShowCount, AdConfig ad)
	{
		this.owner = owner;
		this.maxShowCount = maxShowCount;
		this.ad = ad;
	}

	@Override
	public void run()
	{
		// A chain for an ad that is no longer current ends here.
		if (owner.isDestroyed || ad != owner.currentAd)
			return;

		owner.showCount++;

		// Another round while the max show count (-1: no limit) is not passed, else a new ad.
		if (maxShowCount == -1 || maxShowCount >= owner.showCount)
			owner.scheduleDelayedShow(ad, maxShowCount);
		else
			owner.initialize();
	}
}
