// Stand-in for the Vendimob ad server request of a splash/interstitial ad (run on a background
// thread by SplashScreen.requestAd). It answers "no ad": it posts the listener's
// onSplashFailed(splash, AdErrorType.NO_AD) to the main looper. Nothing goes over the network.
package ad.splash;

import android.os.Handler;
import android.os.Looper;

final class ConfigFetchTask implements Runnable {
	final SplashScreen owner;

	ConfigFetchTask(SplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		new Handler(Looper.getMainLooper()).post(() -> owner.listener.onSplashFailed(owner, AdErrorType.NO_AD));
	}
}
