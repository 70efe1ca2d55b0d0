/*
 * Fires on the Timer's background thread and hops to the UI thread; the owner's context must be an
 * Activity, or the cast throws.
 */
package ads.banner;

import android.app.Activity;

import java.util.TimerTask;

final class ErrorTimerTask extends TimerTask
{
	final VendimobAdView	owner;

	ErrorTimerTask(VendimobAdView owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		((Activity) owner.getContext()).runOnUiThread(new ErrorTimeoutTask(this));
	}
}
