/*
 * Shows an ad either as an AdMob interstitial or in a full-screen dialog that cannot be cancelled,
 * holding a JavaScript-enabled WebView with a close button in the top right corner. The
 * constructor builds the dialog at once. requestAd and scheduleLoad then check connectivity and
 * either start or post task objects that receive this instance, or report NO_INTERNET_CONNECTION
 * to the listener and post a retry after retryDelayMs. show records a hit and opens the
 * interstitial or the dialog, and sets up an auto-dismiss from getTimeout. dismiss closes the
 * dialog and destroys the WebView; once dialog is null, the dialog path of show opens nothing.
 */
package ad.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import ads.banner.AdConfig;
import ads.banner.AdConfig2;
import ads.banner.AdEventListener;
import ads.banner.EmbeddedImages;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class SplashScreen {

	/**
	 * Set only by the first constructor; the ad-unit constructor leaves it null. getTimeout,
	 * scheduleLoad and requestAd check for that.
	 */
	AdConfig config;
	/**
	 * Set to null by dismiss after closing, so later show calls cannot reopen it.
	 */
	private Dialog dialog;	
	protected Context context;	
	protected RelativeLayout rootLayout;	
	protected ImageButton closeButton;	
	/**
	 * Set to null by destroyWebView, which is why the toolbar handlers check for null before using
	 * it.
	 */
	protected WebView webView;	
	SplashListener listener;	
	boolean logEnabled;
	
	InterstitialAd interstitialAd;	
	/**
	 * While true, requestAd starts no further ConfigFetchTask, even when called again while
	 * online.
	 */
	boolean adRequested = false;
	/**
	 * Limits the offline listener report in requestAd to once per offline stretch; reset when an
	 * online request starts.
	 */
	private boolean offlineReported = false;
	
	/**
	 * Built only by the ad-unit constructor from its id and flags.
	 */
	AdConfig2 request;
	/**
	 * On the non-AdMob path, show opens the dialog only when this is true.
	 */
	boolean showRequested = false;	
	boolean destroyed = false;	
	/**
	 * -1 means no override, so getTimeout falls back to config.
	 */
	private int timeoutOverride = -1;
	
	/**
	 * Wait before an offline retry is posted: 30000 ms, which the test-mode log prints as 30
	 * seconds.
	 */
	int retryDelayMs = 30000;

	/**
	 * Builds the dialog, root layout and WebView right away. Because it creates a WebView, it has
	 * to run on the UI thread.
	 */
	public SplashScreen(Context context, AdConfig config, SplashListener listener, boolean logEnabled) {
		this.context = context;
		this.listener = listener;
		this.logEnabled = logEnabled;
		
		this.config = config;
		
		createLayout();
	}

	/**
	 * Packs the ad unit id and flags into an AdConfig2 and leaves config null. logEnabled is set
	 * before createLayout so that the creation log can print.
	 */
	public SplashScreen(Context context, String adUnitId, SplashListener listener, boolean showCallToAction, boolean disableCloseButton, boolean logEnabled) {
			this.context = context;
			this.listener = listener;
			
			request = new AdConfig2(adUnitId, new AdEventListener(0, 0), showCallToAction, disableCloseButton, logEnabled, false);
			this.logEnabled = logEnabled;
			
			createLayout();
	}

	/**
	 * Stops loading, clears view, cache and history, loads a blank page, detaches the view from
	 * its parent and destroys it. The destroyed flag is set even when the view passed in is null.
	 */
	private final void destroyWebView(WebView webView) {
		destroyed = true;
		if (webView != null) {
			webView.stopLoading();
			webView.clearView();
			webView.clearCache(true);
			webView.clearHistory();
			webView.loadUrl("about:blank");
			webView.freeMemory();
			if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			webView.destroy();
			// The field is cleared only when the torn-down view is the current one.
			if (webView != null && webView.equals(this.webView)) {
				this.webView = null;
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	private boolean isAppInForeground(Context context) {
		List<ActivityManager.RunningAppProcessInfo> appProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		final String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName))
				return true;
		}
		return false;
	}

	private void createLayout() {
		dialog = new Dialog(this.context, android.R.style.Theme_NoTitleBar_Fullscreen);
		// 0xFFFFFF has an alpha of zero, so the window background is fully transparent rather than
		// white.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
		dialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		this.dialog.setCancelable(false);
		// With cancel disabled, back-key presses reach only BackKeyListener.
		this.dialog.setOnKeyListener(new BackKeyListener(this));

		this.rootLayout = new RelativeLayout(this.context);
		this.rootLayout.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));

		this.closeButton = new ImageButton(this.context);
		setButtonBackground(closeButton, EmbeddedImages.getCloseButton());
		this.closeButton.setOnClickListener(new CloseClickListener2(this));

		this.webView = createWebView();
		final RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The WebView is added before the close button, so RelativeLayout draws the button on top
		// of it.
		this.rootLayout.addView(this.webView, webViewParams);

		// 30 dp square, converted with toPixels; for example, 60 px at density 2.0.
		final RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(toPixels(30), toPixels(30));
		closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		this.rootLayout.addView(this.closeButton, closeButtonParams);

		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.dialog.setContentView(this.rootLayout, layoutParams);
		
		if (logEnabled)
			Log.i("Acme Splash Screen", "Splash screen created");
	}

	@SuppressLint("SetJavaScriptEnabled")
	private WebView createWebView() {
		final WebView webView = new WebView(this.context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setSupportMultipleWindows(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// Page scripts reach SplashHelper under this name, and through it this instance.
		webView.addJavascriptInterface(new SplashHelper(this), "vendimobSDK");
		webView.setWebViewClient(createWebViewClient());
		// Black at alpha 0xBB (187 of 255), a dark translucent backdrop behind page content.
		webView.setBackgroundColor(Color.parseColor("#BB000000"));

		// The touch listener gets both this splash and the WebView it watches.
		webView.setOnTouchListener(new TouchPollListener(this, webView));

		return webView;
	}

	private WebViewClient createWebViewClient() {
		return new SplashWebViewClient(this);
	}

	private String readCookie() {
		// Returns the stored cookie string, or an empty string when none was saved.
		SharedPreferences prefs = this.context.getSharedPreferences("vendimobCookie", Context.MODE_PRIVATE);
		return prefs.getString("cookie", "");
	}

	// Started whenever the splash or the interstitial is shown
	private final void trackHit() {
		new HitRequestThread(this).start();
	}

	/**
	 * Converts dp to pixels by screen density and truncates the result. For example, 30 dp is 60
	 * px at density 2.0 and 45 px at 1.5. Without a context the value is returned unchanged.
	 */
	protected int toPixels(int dipValue) {
		int value = dipValue;
		if (this.context != null) {
			Context applicationContext = this.context.getApplicationContext();
			float density = applicationContext.getResources().getDisplayMetrics().density;
			value = (int) (dipValue * density);
		}
		return value;
	}

	public final void dismiss() {
		// The dialog is closed only when the context is an Activity that is not finishing. The
		// WebView is destroyed in every case.
		final WeakReference<Activity> activityRef = new WeakReference<Activity>(this.context instanceof Activity ? (Activity) this.context : null);
		if (this.dialog != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
			try {
				this.dialog.dismiss();
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// Cleared even when dismissing throws, so the dialog is not dismissed again and
				// show's dialog path stays closed.
				this.dialog = null;
			}
		}
		this.destroyWebView(this.webView);
	}

	@SuppressLint("NewApi")
	protected void setButtonBackground(Button button, Drawable drawable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			button.setBackground(drawable);
		} else {
			button.setBackgroundDrawable(drawable);
		}
	}

	@SuppressLint("NewApi")
	protected void setButtonBackground(ImageButton button, Drawable drawable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			button.setBackground(drawable);
		} else {
			button.setBackgroundDrawable(drawable);
		}
	}

	// Check if url should be opened in Actvivity or system browser
	protected boolean shouldOverrideUrl(WebView webView, String sUrl) {
		// With no configured url, every link stays inside the WebView.
		if (this.config.getUrl() != null) {
			try {			
				
				final URL old = new URL(this.config.getUrl());
				final URL url = new URL(sUrl);

				if (logEnabled)
					Log.i("Acme Splash Screen", "New page url " + sUrl);

				final String oldHost = old.getHost();
				final String newHost = url.getHost();

				// Only a host that differs from the configured url's host, ignoring case, leaves
				// the WebView. A null host on either side keeps the page inside.
				if (oldHost != null && newHost != null && !oldHost.equalsIgnoreCase(newHost)) {
					
					if (logEnabled)
						Log.i("Acme Splash Screen", "Open page url in browser.");					
					
					final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));					
					
					((Activity) this.context).startActivityForResult(intent, 1111);
					this.dismiss();
					
					// True marks the url as handled here, after the splash has already been
					// dismissed.
					return true;
				
				} else {
					
					if (logEnabled)
						Log.i("Acme Splash Screen", "Open page url inside.");	
					
				}
			} catch (MalformedURLException exc) {
				// A scheme the WebView cannot load, such as market: or tel:, is handed to the system.
				((Activity) this.context).startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl)), 1111);
				this.dismiss();
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the display time in seconds. An override other than -1 wins, then config's value;
	 * with neither, -1 means no auto-dismiss.
	 */
	public final int getTimeout() {
		if (this.timeoutOverride != -1) {
			return this.timeoutOverride;
		} else {
			if (config != null) {
				return config.getTimeout();				
			}
			
			return -1;
		}
	}
	
	/**
	 * A network that is still connecting also counts as online. With no active network, the device
	 * counts as offline.
	 */
	public final boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return (info != null && info.isConnectedOrConnecting());
	}
	
	/**
	 * When online, posts AdLoadingTask to the main thread. When offline, it reports
	 * NO_INTERNET_CONNECTION on every call and posts a ShowTask after retryDelayMs.
	 */
	public final void scheduleLoad() {		
		if (isOnline()) {
			new Handler(Looper.getMainLooper()).post(new AdLoadingTask(this));
		} else {
			listener.onSplashFailed(this, AdErrorType.NO_INTERNET_CONNECTION);
			
			if (this.config != null && this.config.isTestMode()) 
				Log.e("Acme Splash Screen", "Error: " + AdErrorType.NO_INTERNET_CONNECTION + ". Scheduling re-download after " + retryDelayMs/1000 + " seconds.");
			
			new Handler(Looper.getMainLooper()).postDelayed(new ShowTask(this), this.retryDelayMs);
		}
	}
	
	/**
	 * When online, starts a ConfigFetchTask on a new background thread unless adRequested is
	 * already set. When offline, it reports the failure once per outage but posts an InitTask
	 * retry after retryDelayMs on every call.
	 */
	public final void requestAd() {
		final String logHeader = "Admob interstitial";
		
		if (logEnabled)			
			Log.i(logHeader, "Call requestAd");

		if (isOnline()) {
			
			if (logEnabled)
				Log.i(logHeader, "Device online");
			
			if (!adRequested) {

				if (logEnabled)
					Log.i(logHeader, "Start requesting ad");
				
				// Resetting here means a later outage is reported to the listener again.
				offlineReported = false;
				adRequested = true;

				new Thread(new ConfigFetchTask(this)).start();
			}
		} else {

			if (logEnabled)
				Log.i(logHeader, "Device offline");

			if (!offlineReported) {				

				offlineReported = true;
				listener.onSplashFailed(this, AdErrorType.NO_INTERNET_CONNECTION);
				
				if (this.config != null && this.config.isTestMode()) 
					Log.e("Acme Splash Screen", "Error: " + AdErrorType.NO_INTERNET_CONNECTION + ". Scheduling re-download after " + this.retryDelayMs/1000 + " seconds.");				
			}
			new Handler(Looper.getMainLooper()).postDelayed(new InitTask(this), this.retryDelayMs);
		}
	}
	
	/**
	 * The AdMob type with an Activity context shows interstitialAd, which must already exist.
	 * Otherwise the dialog opens only if showRequested is set, the dialog still exists and is
	 * hidden, and the Activity is not finishing. Both paths call trackHit first.
	 */
	public final void show() {
		
		if (this.config != null && this.config.isTestMode())
			Log.i("SplashTest", "Show started");

		if (this.config.getAdType() == AdConfig.ADMOB && this.context instanceof Activity) { //Admob

			trackHit();
			this.interstitialAd.show();

		} else if (showRequested) if (dialog != null) if (!dialog.isShowing()) if (context instanceof Activity) {

			final WeakReference<Activity> activityRef = new WeakReference<>((Activity) this.context);
			if (activityRef.get() != null && !activityRef.get().isFinishing()) {
				if (logEnabled)
					Log.i("Acme Splash Screen", "Show splash screen");
				trackHit();
				this.dialog.show();
				if (getTimeout() != -1) {
					// new Handler() uses the calling thread's looper, so show must run on a looper
					// thread. A timeout of 5 posts DismissTask 5000 ms later; -1 leaves the dialog
					// open until it is closed.
					new Handler().postDelayed(new DismissTask(this), getTimeout() * 1000);
				}				
			}
		}
	}
}
