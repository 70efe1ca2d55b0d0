/*
 * Unless the view is destroyed, schedules the current ad's next delayed retry once a drawer has
 * been shown.
 */
package ads.banner;

final class DrawerShowTask implements Runnable
{
	final VendimobAdView	owner;

	DrawerShowTask(VendimobAdView owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		if (!owner.isDestroyed)
		    owner.scheduleDelayedShow(owner.currentAd, owner.currentAd.getMaxShowCount());
	}
}
