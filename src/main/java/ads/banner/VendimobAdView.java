/*
 * Hosts ads inside a RelativeLayout and moves them through a timed cycle driven by delayed Handler
 * tasks. Construction or refresh calls initialize, which starts an InterstitialListener on a new
 * thread. requestShowAd promotes pending ads into the current slots via swapPendingAds, then
 * hides, shows, preloads and repeats through scheduled tasks. Delays come from getPreloadDelay,
 * getShowDelay and getHideDelay in seconds and are multiplied by 1000. While adTimer holds a
 * running error timeout, requestShowAd dismisses the current ad instead of swapping. Because new
 * Handler() binds to the calling thread's looper, most scheduling methods must be called on a
 * looper thread, normally the UI thread.
 */
package ads.banner;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import ad.splash.SplashScreen;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Timer;

public class VendimobAdView extends RelativeLayout 
{
    /**
     * Picks the dismiss and show animations: "translate" slides the view, while "alpha",
     * "defaultAnimation" and any other value fade it.
     */
    private String animationType = "defaultAnimation";
    
    AdConfig2		options;
    private LayoutParams layoutParams;
    
    String adUnitId;
    /**
     * Compared with "DRAWER" in requestShowAd to choose showDrawer over adding the view directly.
     */
    private String adType = "BANNER";
    
    /**
     * Each current field holds what is on screen and each pending field what waits to be shown;
     * swapPendingAds moves pending into current and nulls the pending slot.
     */
    View currentView, pendingView;
    InterstitialAd currentInterstitial, pendingInterstitial;
    SplashScreen currentSplash, pendingSplash;
    AdConfig currentAd, pendingAd;
    
    /**
     * drawerWebView is created once and reused for drawer URLs; htmlWebView is reused to load each
     * new ad's HTML.
     */
    WebView drawerWebView, spareWebView, htmlWebView;
    /**
     * Non-null only while an error timeout is scheduled; requestShowAd and ErrorTimeoutTask both
     * set it back to null.
     */
    Timer adTimer;
    
    /**
     * Interval runs since the last swap: requestShowAd resets it to 0 and ShowIntervalTask
     * increments it before comparing it with the ad's max show count.
     */
    int showCount;
    int loadCount = 0;
    /**
     * Posted tasks check this flag and do nothing once it is true.
     */
    boolean isDestroyed = false;
	Dialog	dialog;
	ShowMode	showMode = ShowMode.SHOW_DEFAULT;
    
    //adview class configuration 
    private int hideDelayOverride = -1;
    /**
     * As with the hide override, -1 means no override, so the getters fall back to the current
     * ad's value.
     */
    private int showDelayOverride = -1;
    private int preloadDelayOverride = -1;
    boolean adShown=false;
    
    /**
     * Set when a new ad is awaited (initialize, error timer, or nothing pending) and cleared
     * whenever requestShowAd swaps in a new ad.
     */
    boolean splashPending=false;
    
    /**
     * Passes false for the banner, drawer, debug and splash flags.
     */
    public VendimobAdView(Context context, String adUnitId, AdEventListener adSize)
    {
    	this(context, adUnitId, adSize, false, false, false, false);
    }
    
    
    /**
     * Builds options first, because initialize starts loading at once and the loading thread and
     * logging read options.
     */
    public VendimobAdView(final Context context, String adUnitId, AdEventListener adSize, boolean banner, boolean drawer, boolean debugEnabled, boolean splash)
    {
        super(context);
        
        this.options = new AdConfig2(adUnitId, adSize, banner, drawer, debugEnabled, splash);
        
        initialize();
    }
    
    /**
     * 
     * Destroy a webview
     */
    void destroyWebView(WebView wv)
    {
    	// Null views are ignored, and a NullPointerException during teardown is swallowed, so the
    	// call ends quietly.
    	if(wv != null)
    	{
			try {
		    	wv.stopLoading();
		    	wv.clearView();
		    	wv.clearCache(true);
		    	wv.clearHistory();
	
		    	// Loading a blank page after stopping and clearing drops the old content before
		    	// memory is freed.
		    	wv.loadUrl("about:blank");
		    	wv.freeMemory();
		    	
		    	// The view is detached from its parent before destroy, because a destroyed WebView
		    	// must not stay in the layout.
		    	if(wv.getParent() != null && wv.getParent() instanceof ViewGroup)
					((ViewGroup) wv.getParent()).removeView(wv);
		    	
		    	wv.destroy();
			}
			catch (NullPointerException e) 
			{
			}
    	}
            
    }

    final void scheduleDelayedShow(AdConfig ad, int maxShowCount)
    {
			// Waits for one full cycle; e.g. preload 5 s, show 10 s and hide 3 s give
			// (5+10+3)*1000 = 18000 ms before BannerRetryTask runs.
			new Handler().postDelayed(new BannerRetryTask(this, maxShowCount, ad), (getPreloadDelay() + getShowDelay() +getHideDelay()) *1000);
    }

    @SuppressWarnings("deprecation")
	private boolean isAppInForeground(final Context context)
    {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        // Returns false when the system reports no processes; otherwise true only if a
        // foreground-importance process has this app's package name.
        if (runningAppProcesses == null)
        {
            return false;
        }
        final String packageName = context.getPackageName();
        for (final RunningAppProcessInfo runningAppProcess : runningAppProcesses)
        {
            if (runningAppProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && runningAppProcess.processName.equals(packageName))
                return true;
        }
        return false;
    }
    
    /**
     * Tears down the shown view, then promotes every pending slot; a null pending value leaves the
     * matching current slot null.
     */
    private void swapPendingAds()
    {
    	 if(currentAd != null && currentAd.isLoggingEnabled())
    		Log.i("Vendimob", "adView class: " + currentView);
    	 
    	 if(currentView != null)
    	 {
         	removeView(currentView);
         	
           // AdView instances also get paused, stripped of children and destroyed, after being
           // detached from whatever parent still holds them.
           if(currentView instanceof AdView)
	         {
           		if(currentAd != null && currentAd.isLoggingEnabled())
        		   Log.i("Vendimob", "Destroy admob");
	              	 	 
	        	  ViewParent parent = ((AdView) currentView).getParent();
	         	if ((parent != null) && (parent instanceof ViewGroup))
	              	 ((ViewGroup) parent).removeView(currentView);
	              	 
	              ((AdView) currentView).pause();
	                 ((AdView) currentView).destroyDrawingCache();
	                 ((AdView) currentView).removeAllViews();
	                 ((AdView) currentView).destroy();
	         }
         	
         	currentView = null;
    	 }
    	 
    	 currentView = pendingView;
    	 
    	 pendingView = null;

         currentAd = pendingAd;
         pendingAd = null;
         
    	 currentSplash = pendingSplash;
         pendingSplash = null;
         
    	 currentInterstitial = pendingInterstitial;
         pendingInterstitial = null;
    }
    
    final void initialize()
    {
        // Ads are wrapped in their natural size and centered in this layout; requestShowAd reuses
        // these params when adding a view.
        this.layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // Marks that a new ad is awaited before loading starts.
        this.splashPending = true;
        
        startLoadingAd();
    }
    
    final void startLoadingAd()
    {	
        if (options.isDebugEnabled())
            Log.i("Vendimob", "Start create vendimob ad and adView");

        // Loading runs on a fresh thread, so each call to initialize or refresh starts another
        // loader.
        new Thread(new InterstitialListener(this, getContext(), options, this.showMode)).start();
    }
	
    final String getSavedCookie()
    {
        SharedPreferences preferences = getContext().getSharedPreferences("vendimobCookie", Context.MODE_PRIVATE);
        // Returns "" when no cookie has been saved in the private "vendimobCookie" preferences.
        return preferences.getString("cookie", "");
    }

    final void hideCurrentAd()
    {
    	if(currentView != null)
    		currentView.setVisibility(View.GONE);
    	
        // Hiding always leads into the hide delay, which then posts BannerLoadTask.
        startHideDelay();
    }

    final void requestShowAd()
    {
    	if(options.isDebugEnabled())
		{
    		Log.i("Vendimob", "Request show ad");
		}
    	
    	// A pending view takes priority over a pending splash, which takes priority over a pending
    	// interstitial.
    	if(pendingView == null)
    	{
    		if(this.pendingSplash != null)
    		{
    			if(options.isDebugEnabled())
        		{
            		Log.i("Vendimob", "Request splash screen ad");
        		}
    			
    			// A running error timer means the current ad is still up, so it is cancelled and
    			// the ad dismissed; nothing is swapped in this call.
    			if(adTimer != null)
        		{
        			//cancel timer
        			adTimer.cancel();
        			adTimer = null;

        			dismissAd();
        		}
        		else
        		{
        			splashPending = false;
        			this.adShown = false;
        			this.showCount = 0;
        			
        	        // The counters are reset before the swap so the new ad starts its show count
        	        // from 0.
        	        swapPendingAds();

        	        // Runs after the swap so htmlWebView loads the HTML of the ad just promoted.
        	        setupHtmlWebView();

                    hideCurrentAd();
        		}
    		}
    		else if(pendingInterstitial != null)
    		{
    			if(options.isDebugEnabled())
        		{
            		Log.i("Vendimob", "Request interstitial ad");
        		}
    			
    			if(adTimer != null)
        		{
        			//cancel timer
        			adTimer.cancel();
        			adTimer = null;

        			dismissAd();
        		}
        		else
        		{
        			splashPending = false;
        			this.adShown = false;
        			this.showCount = 0;
        			
        	        swapPendingAds();

        	        setupHtmlWebView();

                    hideCurrentAd();
        		}
    		}
    		else
    		{
    			//nothing pending yet
    			this.splashPending = true;
    		}
    	}
    	else
    	{
    		if(options.isDebugEnabled())
    		{
        		Log.i("Vendimob", "Request normal ad");
    		}
    		
    		if(adTimer != null)
    		{
    			//cancel timer
    			adTimer.cancel();
    			adTimer = null;

    			dismissAd();
    		}
    		else
    		{
    			splashPending = false;
    			this.adShown = false;
    			this.showCount = 0;
    			
    	        swapPendingAds();

    	        setupHtmlWebView();

    			// Drawer mode lets showDrawer attach the content; otherwise the view is added
    			// unless the ad is displayed detached, then hidden to start the cycle.
    			if (adType.equals("DRAWER"))
                {
                    this.showDrawer();
                }
                else if(currentView != null)
                {
                	if(currentAd != null && currentAd.getDisplayType() != AdConfig.DISPLAY_DETACHED)
                		addView(currentView, layoutParams);

                	hideCurrentAd();

                	// Click-to-close ads make this whole layout clickable through
                	// BannerClickListener.
                	if(currentAd != null && currentAd.getDisplayType() == AdConfig.DISPLAY_CLICK_TO_CLOSE)
                		setClickToClose();
                }
    		}
    	}
    }
    
    
    private void setupHtmlWebView()
    {
        // Created lazily once; later calls re-register the bridge and client on the same instance.
        if(htmlWebView == null)
            htmlWebView = new WebView(getContext());

		// The name "HTMLOUT" must match the object called by the JavaScript that
		// ScrapeWebViewClient injects.
		htmlWebView.addJavascriptInterface(new HtmlBridge(this), "HTMLOUT");
        htmlWebView.getSettings().setJavaScriptEnabled(true);
        htmlWebView.setWebViewClient(new ScrapeWebViewClient(this));

        // No HTML is loaded when no ad is current or the view is destroyed.
        if(currentAd != null && !isDestroyed)
		{
			htmlWebView.loadDataWithBaseURL(null, currentAd.getHtmlData(), "text/html", "utf-8", null);
		}
	}

    @SuppressWarnings("deprecation")
	final void trackClick()
    {
    		// Tracking runs on its own thread, off the caller's thread.
    		new ClickTrackingThread(this).start();
    }
    
   final void trackHit()
   {
   	new HitTrackingThread(this).start();
   }
   
    final void dismissAd()
    {
    	//remove splash and interstitial ad
    	if(currentView == null && currentSplash != null)
    	{
    		currentSplash.dismiss();
    		currentSplash = null;
    		
    		new Handler().postDelayed(new BannerReloadTask(this), 500);
    	}
    	else if(currentView == null && currentInterstitial != null)
    	{
    		currentInterstitial = null;
    		
    		new Handler().postDelayed(new BannerReloadTask(this), 500);
    	}
    	else if(currentView != null)
    	{
	    	// BannerAnimationListener receives the animation's events, so work that follows the
	    	// dismissal happens there.
	    	BannerAnimationListener animationListener = new BannerAnimationListener(this);
	    	
	    	Animation animation;
	    	
	    	if(animationType.equals("defaultAnimation") || animationType.equals("alpha"))
	    	{
		    	animation = new AlphaAnimation(1f, 0f);
	
		    	animation.setAnimationListener(animationListener);
		        animation.setDuration(3000);
		        animation.setInterpolator(new AccelerateDecelerateInterpolator());
	    	}
	    	else if(animationType.equals("translate"))
	    	{
	    		// Slides down by twice the view's height; e.g. a 50 px view ends 100 px below its
	    		// start.
	    		animation = new TranslateAnimation(0f, 0f, 0f, currentView.getHeight() * 2);
	    		
	    		animation.setAnimationListener(animationListener);
		        animation.setDuration(3000);
		        animation.setInterpolator(new AccelerateDecelerateInterpolator());
	    	}
	    	else
	    	{
	    		animation = new AlphaAnimation(1f, 0f);
	    		
	    		animation.setAnimationListener(animationListener);
		        animation.setDuration(3000);
		        animation.setInterpolator(new AccelerateDecelerateInterpolator());
	    	}

	        // The animation lasts 3000 ms; the view is not removed here.
	        currentView.startAnimation(animation);
    	}
    }

    private void setClickToClose()
    {
        this.setOnClickListener(new BannerClickListener(this));
    }

    final void showWithAnimation()
    {
    	// A splash without a view is shown only while this app is in the foreground; otherwise
    	// nothing happens.
    	if(currentView == null && this.currentSplash != null)
    	{
    		if (isAppInForeground(this.getContext()))
                this.currentSplash.show();
    	}
        else if(currentView != null)
        {
        	Animation  animation;
        	
        	if(this.animationType.equals("defaultAnimation") || this.animationType.equals("alpha"))
        	{
	            animation = new AlphaAnimation(0f, 1f);
	            animation.setDuration(3000);
	            animation.setInterpolator(new AccelerateDecelerateInterpolator());
        	}
        	else if(this.animationType.equals("translate"))
        	{
        		// Mirrors the dismiss slide, starting two heights below and moving up into place
        		// over 3000 ms.
        		animation = new TranslateAnimation(0f, 0f, this.currentView.getHeight() * 2, 0f);
        		animation.setDuration(3000);
        		animation.setInterpolator(new AccelerateDecelerateInterpolator());
        	}
        	else
			{
	            animation = new AlphaAnimation(0f, 1f);
	            animation.setDuration(3000);
	            animation.setInterpolator(new AccelerateDecelerateInterpolator());
			}
        	
            this.currentView.startAnimation(animation);
        }
    }

    @SuppressWarnings("deprecation")
	private void showDrawer()
    {
        // The hit is tracked before anything is added, and currentAd must be non-null here.
        this.trackHit();

        // Content type 2 loads the ad's URL in the reused drawerWebView; any other type shows
        // currentView with click-to-close.
        if (this.currentAd.getContentType() == 2)
        {
        	try 
        	{
                 if(drawerWebView == null)
                    drawerWebView = new WebView(getContext());
        		
                 drawerWebView.setWebViewClient(new DrawerWebViewClient(this));
                 
    	         drawerWebView.getSettings().setJavaScriptEnabled(true);
    	         
    	         drawerWebView.loadUrl(this.currentAd.getUrl());
    	         
                 this.addView(drawerWebView);
                 
                 // After one full cycle (preload + show + hide seconds), DrawerShowTask schedules
                 // the next retry.
                 new Handler().postDelayed(new DrawerShowTask(this), (getPreloadDelay() + getShowDelay() +getHideDelay()) *1000);
			} 
        	catch (Exception e) 
        	{
				e.printStackTrace();
			}
        }
        else
        {
            this.addView(this.currentView, this.layoutParams);
            this.setClickToClose();
            
            new Handler().postDelayed(new DrawerShowTask(this), (getPreloadDelay() + getShowDelay() +getHideDelay()) *1000);
        }
    }
    
    final void startErrorTimer()
    {
    	// An error timeout of -1 disables the timer; currentAd must be non-null.
    	if(currentAd.getErrorTimeout() != -1)
    	{
    		if(options.isDebugEnabled())
    			Log.i("Vendimob", "Start count time in case error");
    		
    		splashPending = true;
    		
    		adTimer = new Timer();
            // The timeout is in minutes; e.g. 2 gives 2*60*1000 = 120000 ms.
            adTimer.schedule(new ErrorTimerTask(this), currentAd.getErrorTimeout() * 60 * 1000);
    	}
    }
    
    private void startHideDelay()
    {
    	if(options.isDebugEnabled())
    		Log.i("Vendimob", "Start delay timer");
    	
    	// A hide delay of zero or less, or no current ad, posts BannerLoadTask at once.
    	int hideDelay = 0;
        if(currentAd != null && getHideDelay() > 0) 
        	hideDelay = getHideDelay();
        
        new Handler().postDelayed(new BannerLoadTask(this), hideDelay*1000);
    }

    final void startIntervalTimer()
    {
        // Run the interval task once the preload delay has elapsed
        int preloadDelay = 0;
        // A preload delay of zero or less runs ShowIntervalTask immediately.
        if(currentAd != null && getPreloadDelay() > 0) 
        	preloadDelay = getPreloadDelay();

        new Handler().postDelayed(new ShowIntervalTask(this), preloadDelay*1000);
    }

    final void schedulePreload()
    {
    	// Preloading happens only once a limited ad has reached its max show count; unlimited (-1)
    	// ads and ads with shows left return here.
    	if(currentAd == null || currentAd.getMaxShowCount() == -1 || currentAd.getMaxShowCount() > this.showCount)
    		return;
    	
    	if(options.isDebugEnabled())
    		Log.i("Vendimob", "Start preload next ad timer");
    		
        int showDelay = 0;
        if(currentAd != null){
            // Starts preloading 15 s before the show delay ends; e.g. 30 gives 15 s, but 10 gives
            // -5, so the fallback uses round(0.8*10) = 8 s.
            showDelay = getShowDelay() - 15;
            if(showDelay <= 0){
              showDelay = (int) Math.round(0.8*getShowDelay());
            }
        }
        
		new Handler().postDelayed(new BannerStartTask(this), showDelay*1000);
    }

    final void scheduleShow()
    {
        if(options.isDebugEnabled())
            Log.i("Vendimob", "Start show timer");

        int showDelay = 0;
        // A show delay of zero or less posts BannerShowAfterDelayTask immediately.
        if(currentAd != null && getShowDelay() > 0) 
        	showDelay = getShowDelay();
        
        new Handler().postDelayed(new BannerShowAfterDelayTask(this), showDelay*1000);
    }

    public void releaseAds()
    {
        // Posting to the main looper lets releaseAds be called from any thread; the teardown runs
        // later, not during this call.
        new Handler(Looper.getMainLooper()).post(new BannerDestroyTask(this));
    }

    // Each of these returns the overridden value if set, else the current ad's value

    public int getHideDelay()
    {
    	// An override of -1 means none; with no current ad the delay is 0.
    	if(this.hideDelayOverride != -1)
    		return this.hideDelayOverride;
    	else if (this.currentAd != null)
    		return this.currentAd.getHideDelay();
    	else
    		return 0;
    }

    public int getPreloadDelay()
    {
    	if(this.preloadDelayOverride != -1)
    		return this.preloadDelayOverride;
    	else if (this.currentAd != null)
    		return this.currentAd.getPreloadDelay();
    	else
    		return 0;
    }

    public int getShowDelay()
    {
    	if(this.showDelayOverride != -1)
    		return this.showDelayOverride;
    	else if (this.currentAd != null)
    		return this.currentAd.getShowDelay();
    	else
    		return 0;
    }

    /**
     * Starts a new ad load when the network check passes.
     */
    public void refresh()
    {
	    // Without network nothing happens; otherwise initialize sets splashPending and starts
	    // another loading thread.
	    if(new NetworkChecker().isNetworkAvailable(getContext()))
	    {
	        if(options.isDebugEnabled())
	            Log.i("Vendimob", "manual refresh started");
	
	        this.initialize();
	    }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Detaching from the window queues the ad teardown before the superclass finishes
        // detaching.
        this.releaseAds();
        super.onDetachedFromWindow();
    }
}
