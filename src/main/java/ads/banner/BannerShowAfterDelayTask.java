package ads.banner;

final class BannerShowAfterDelayTask implements Runnable
{
	final VendimobAdView	owner;

	BannerShowAfterDelayTask(VendimobAdView owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// The show delay is over: the interval task then hides the ad or asks for the next one.
		if (!owner.isDestroyed)
			owner.startIntervalTimer();
	}
}
