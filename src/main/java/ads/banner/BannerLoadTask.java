package ads.banner;

import android.view.View;

final class BannerLoadTask implements Runnable
{
	final VendimobAdView	owner;

	BannerLoadTask(VendimobAdView owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// The hide delay is over: the ad is shown (a splash through its dialog), its hit is sent,
		// and the show and preload timers start.
		if (owner.isDestroyed)
			return;

		if (owner.currentView != null)
			owner.currentView.setVisibility(View.VISIBLE);

		owner.showWithAnimation();
		owner.trackHit();
		owner.scheduleShow();
		owner.schedulePreload();
	}
}
