/*
 * Callbacks a splash screen uses to report that it loaded, or that it failed and why.
 */
package ad.splash;

public interface SplashListener {
	public void onSplashLoaded(SplashScreen splashScreen);
	public void onSplashFailed(SplashScreen splashScreen, AdErrorType errorType);
}
