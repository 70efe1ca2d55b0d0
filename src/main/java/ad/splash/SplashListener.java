package ad.splash;

public interface SplashListener {
	public void onSplashClosed(SplashScreen splashScreen);
	public void onSplashFailed(SplashScreen splashScreen, AdErrorType errorType);
}
