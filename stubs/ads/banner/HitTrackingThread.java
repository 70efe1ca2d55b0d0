// Stand-in for the Vendimob ad server's hit (impression) tracking: it reports nothing and ends at
// once.
package ads.banner;

final class HitTrackingThread extends Thread
{
	HitTrackingThread(VendimobAdView owner)
	{
	}

	@Override
	public void run()
	{
	}
}
