package ads.banner;

import android.view.View;
import android.view.animation.Animation;

final class BannerAnimationListener implements Animation.AnimationListener
{
	final VendimobAdView	owner;

	BannerAnimationListener(VendimobAdView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// The faded-out banner stays hidden; then the pending ad is swapped in, or awaited.
		if (owner.isDestroyed)
			return;

		if (owner.currentView != null)
			owner.currentView.setVisibility(View.GONE);

		owner.requestShowAd();
	}
}
