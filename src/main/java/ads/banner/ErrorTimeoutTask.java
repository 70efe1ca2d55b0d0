/*
 * Runs on the UI thread when the error timeout ends: marks a splash as pending, clears adTimer so
 * later requests swap ads instead of dismissing, then dismisses the current ad.
 */
package ads.banner;

import android.util.Log;

final class ErrorTimeoutTask implements Runnable
{
	final ErrorTimerTask	timerTask;

	ErrorTimeoutTask(ErrorTimerTask timerTask)
	{
		this.timerTask = timerTask;
	}

	@Override
	public void run()
	{
		if(timerTask.owner.options.isDebugEnabled())
			Log.i("Vendimob", "Run after in case error timer end");
		
		timerTask.owner.splashPending = true;
		timerTask.owner.adTimer = null;
		timerTask.owner.dismissAd();
	}
}
