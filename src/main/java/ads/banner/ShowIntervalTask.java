/*
 * Counts one interval run and hides the ad again while its show limit is unlimited (-1) or not yet
 * passed; otherwise asks for the next ad.
 */
package ads.banner;

import android.util.Log;

final class ShowIntervalTask implements Runnable
{
	final VendimobAdView	owner;

	ShowIntervalTask(VendimobAdView owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		if (!owner.isDestroyed)
		{
			owner.showCount++;
			
			if(owner.options.isDebugEnabled())
				Log.i("Vendimob", "Run after interval, adShowCounter = " + owner.showCount);
			
			// Example: with a max of 3, counts 1 to 3 hide the ad, and count 4 calls
			// requestShowAd.
			if((owner.currentAd != null && owner.currentAd.getMaxShowCount() == -1)
					|| (owner.currentAd != null && owner.currentAd.getMaxShowCount() >= owner.showCount))
				owner.hideCurrentAd();
			
			else if (owner.currentAd != null) 
				owner.requestShowAd();
		}
	}
}
