// Stand-in for the Vendimob ad server client: the loader that VendimobAdView runs on a background
// thread to fetch an ad. It answers "no ad": the view's pending slots stay empty and requestShowAd
// is never called, so the view stays an empty layout. Nothing goes over the network.
package ads.banner;

import android.content.Context;

final class InterstitialListener implements Runnable
{
	InterstitialListener(VendimobAdView owner, Context context, AdConfig2 options, ShowMode showMode)
	{
	}

	@Override
	public void run()
	{
	}
}
