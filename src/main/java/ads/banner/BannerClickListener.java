package ads.banner;

import android.view.View;

final class BannerClickListener implements View.OnClickListener
{
	final VendimobAdView	owner;

	BannerClickListener(VendimobAdView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		// A click-to-close ad counts the click and goes away.
		owner.trackClick();
		owner.dismissAd();
	}
}
