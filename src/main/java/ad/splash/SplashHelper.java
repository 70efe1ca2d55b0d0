package ad.splash;

/**
 * Registered under the JavaScript name vendimobSDK on the splash WebView, holding the splash.
 */
class SplashHelper {
	final SplashScreen owner;

	SplashHelper(SplashScreen owner) {
		this.owner = owner;
	}
}
