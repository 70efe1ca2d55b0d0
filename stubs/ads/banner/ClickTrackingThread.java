// Stand-in for the Vendimob ad server's click tracking: it reports nothing and ends at once.
package ads.banner;

final class ClickTrackingThread extends Thread
{
	ClickTrackingThread(VendimobAdView owner)
	{
	}

	@Override
	public void run()
	{
	}
}
