/*
 * Base activity that puts a subclass's layout inside a shared shell and runs the banner area, a
 * drawer menu, a splash logo, promo dialogs, interstitials, billing, game sign-in, background
 * sound and analytics around the activity lifecycle. initActivity runs Activity.onCreate and
 * stores a flags bitmask that hasFlag checks to switch whole features on. A features bitmask, read
 * from the "Feat" preference and read again in onStart, gates promo, splash, recommendation and
 * special features while the app runs. The store type from ConfigLoader chooses the BillingHelper
 * path (0) or the IapHelper path (1) for setup, session start and stop, and purchases. The
 * lifecycle callbacks share soundEnabled, so opening a dialog can stop them from stopping the
 * sound.
 */
package com.rennenia.applib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import ads.banner.AdEventListener;
import ads.banner.VendimobAdView;
import ad.splash.SplashScreen;
import app.R;
import app.billing.BillingHelper;
import app.config.Analytics;
import app.config.AppUtils;
import app.config.BillingSource;
import app.config.ConfigLoader;
import app.list.HeaderBuilder;
import app.list.HeaderData;
import app.list.HeaderHolder;
import app.list.ListAdapter;
import app.list.ListItem;
import app.list.ListItemBuilder;
import app.promo2.PromoDialog;
import app.lib.core.iab.SkuInfo;
import app.theme.ThemeManager;
import games.helper.GamesHelper;
import games.helper.GamesHelperListener;
import com.rennenia.applib.a4u.A4UDownloader;
import com.rennenia.applib.a4u.AdUnit;
import com.rennenia.applib.recom.ActionReportTask;
import com.rennenia.applib.recom.RecomUpdater;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;

@SuppressWarnings({"deprecation", "RedundantSuppression", "RedundantIfStatement", "SameParameterValue", "SimplifyStreamApiCallChains"})
public class BaseActivity extends Activity {

    // Milliseconds. Each showInterstitialAfterDelay call overwrites it, and it is also passed into
    // the fallback AdUnit objects.
    long interstitialDelay = 10000;
    // Wall-clock time in milliseconds of the last interstitial that showInterstitialAfterDelay
    // scheduled, written just before the load is posted.
    long lastInterstitialTime = 0;
    private Analytics analytics;
    private View footerView;
    private Dialog loadingDialog;
    ImageView closeButton;
    boolean adShown;
    private boolean adsDisabled;
    // Drawer menu adapter built in setupDrawer. It stays null when flag 1024 is off, and
    // sendAdAction then does nothing.
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private ListAdapter adapter;
    InterstitialAd interstitialAd;
    // Size holder cached by getAdSize. It is worked out once for each activity instance, so a
    // later orientation change in the same instance keeps the first value.
    private AdEventListener adSize;
    // Time of the back press that showed the "press back again" toast. onBackPressed compares it
    // with a 2000 ms window.
    private long lastBackPressTime;
    // Broadcast receiver registered in initOnStart. It is null until then, and onDestroy only
    // unregisters it when it is set.
    private ActionReceiver receiver;
    // When false, onPause, onStop and onDestroy skip AppUtils.stopSound. The dialog openers clear
    // it, and onRestart, onResume, onStart and initOnStart set it back to true.
    public boolean soundEnabled = true;
    // Set false at the start of initActivity. onBackPressed ignores every press until it is true
    // again, which happens at once on the non-splash paths.
    protected boolean resumed = true;
    // Last value given to onWindowFocusChanged. onResume only starts sound while it is true.
    protected boolean windowFocused = true;
    // One-shot request. The next onPostResume clears it and schedules the update check.
    protected boolean pendingSplash = false;
    protected boolean interstitialShown = false;
    // Bitmask from initActivity. Before initActivity runs only bit 1 is set, so hasFlag(1) is true
    // and every other flag is false.
    private int flags = 1;

    private SplashScreen adLoader;
    // Created in initActivity. scheduleUpdateCheck and the splash timers post to it, so they must
    // not run before initActivity.
    private Handler handler;
    // Lazily filled by getPrefs.
    private SharedPreferences prefs;
    // Runtime feature bits, loaded from the "Feat" preference with defaultFeatures as the fallback
    // in initActivity and again in every onStart.
    int features;
    int defaultFeatures;
    // Promo dialog waiting to be shown. dismissSplash shows it once and clears it, and loadPromo
    // sets it to null when offline or premium.
    PromoDialog promoDialog = null;
    // Can be null. Most getters below then return local fallback values, but getGameHelperListener
    // calls it without a check.
    private ConfigLoader config;
    ProgressDialog progressDialog;
    AdListener adListener;
    private HeaderHolder headerHolder;
    private DrawerLayout drawerLayout;
    protected View contentView;

    // Billing object for store type 0. createGameHelper creates it only when flag 4 is set.
    BillingHelper billingHelper = null;
    // Billing object for store type 1. createBilling creates it only when flag 4 is set.
    app.iap.service.IapHelper billing = null;
	protected boolean debugLogging;
	protected GamesHelper gamesHelper;
    // Client mask passed to GamesHelper when getGameHelper first creates it. Changing it later
    // does not affect a helper that already exists.
    protected int gamesClients = 1;

    // Registers every instance with ThemeManager as it is constructed, before any lifecycle
    // callback runs.
    public BaseActivity() {
        ThemeManager.register(this);
    }

    protected static void logWarning(String message) {
        Log.w("Applib BaseActivity ", "AppLib Warning: " + message);
    }

    // Store type 1 counterpart of stopGameHelperSession, called from stopSession in onStop.
    private void stopBillingHelper() {
        if (billing != null)
            billing.dispose();
    }

    // Adds a smart-size AdView for the given unit id to the container and starts loading it. Any
    // exception thrown by loadAd is dropped, leaving an empty banner view in place.
    private void addBannerAd(RelativeLayout layout, String adUnitId) {

        AdView adView = new AdView(this);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new AdListenerDelegate(this));
        layout.addView(adView);
        try {
            adView.loadAd(buildAdRequest());
        } catch (Exception ignored) {
            // do nothing
        }
    }

    // Fills the cached drawer header views from the data. The text size is in pixels, and -1 keeps
    // the size set in the layout.
    private void applyHeader(HeaderData data) {
        headerHolder.background.setBackgroundColor(data.getBackgroundColor());
        headerHolder.title.setText(data.getTitle());
        headerHolder.title.setTextColor(data.getTextColor());
        headerHolder.icon.setImageDrawable(data.getIcon());
        if (data.getTextSize() != -1)
            headerHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.getTextSize());
    }

    // Replaces any previous interstitialAd with a new one for the unit id. The caller's listener
    // is wrapped so this activity also sees the ad events.
    void loadInterstitial(String unitId, AdListener listener) {


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(unitId);

        AdRequest request = buildInterstitialRequest();

        interstitialAd.setAdListener(new InterstitialAdListener(this, listener));
        interstitialAd.loadAd(request);
    }

    //
    // Promo
    //


    void loadPromo(boolean autoShow) {
        // Offline or premium clears promoDialog, which sends dismissSplash down the plain
        // content path.
        if (isNetworkAvailable() && !isPremium()) {
            // Runs the promo loader in the background. autoShow is passed through to it.
            LoaderCallback loader = new LoaderCallback(this, this, autoShow);
            loader.execute();
        } else
            promoDialog = null;
    }

    // Adds a VendimobAdView sized by getAdSize to the banner container.
    private void addPromoView(RelativeLayout holder, String adUnitId) {
        VendimobAdView vendimobAdView = new VendimobAdView(this, adUnitId, getAdSize());
        holder.addView(vendimobAdView);
    }

    // Keeps the SplashScreen loader in adLoader so that onDestroy can dismiss it.
    void loadAdWithListener(String adUnitId, AdListener listener) {
        adLoader = new SplashScreen(
                this,
                adUnitId,
                new InterstitialLoadCallback(this, listener),
                false,
                false,
                false
        );
        adLoader.requestAd();

    }

    // Runs once the content is visible. It sets up sound, game sign-in and billing objects, then
    // registers for the listed broadcasts, and builds the drawer last.
    void initOnStart() {
        if (this instanceof ValueSupplier) {
            AppUtils.setSound(((ValueSupplier) this).getValue());
        }
        this.soundEnabled = true;
        // restore the games sign-in state
        if (this instanceof GamesHelperListener) {
            if (gamesHelper == null) {
                getGameHelper();
            }
            // Auto sign-in follows the signed-in state that onStop saved under
            // "GooglePlusLoggedIN" in APPLIB_PREFS, and it is false on first run.
            gamesHelper.setAutoSignIn(getSharedPreferences("APPLIB_PREFS", Context.MODE_PRIVATE).getBoolean("GooglePlusLoggedIN", false));
            gamesHelper.setup((GamesHelperListener) this);
        }
        // With flag 4 set, the BillingHelper or IapHelper is created here, so the onStart that
        // follows onCreate can start its session.
        if (hasFlag(4)) {
            initGameHelper();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rennenia.applib.activity.AlertActivity.FINISH_REQUEST");
        filter.addAction("com.rennenia.applib.activity.AlertActivity.BUY_ADBLOCK");
        filter.addAction("com.rennenia.applib.activity.AlertActivity.A4UCLOSING");
        filter.addAction("SHARE_SELECTED");
        filter.addAction("RATE_US_CLICKED");
        filter.addAction("a4u_config_updated");
        receiver = new ActionReceiver(this);

        // This receiver is unregistered in onDestroy. That is the only place, so the two stay
        // paired one to one.
        registerReceiver(receiver, filter);
        setupDrawer();
    }

    // For store type 0, starts setup of the BillingHelper if one was created.
    // startGameHelperSession calls it from onStart.
    private void stopGameHelper() {
        if (billingHelper != null) {
            billingHelper.startSetup();
        }
    }

    // For store type 1, binds the IapHelper service with a DailyPurchaseChecker callback.
    private void startBilling() {
        if (billing != null) {
            billing.bindService(new DailyPurchaseChecker(this));
        }
    }

    void scheduleUpdateCheck() {
        // Runs UpdateCheckTask 500 ms later on the handler made in initActivity.
        handler.postDelayed(new UpdateCheckTask(this), 500);
    }

    // Writes the generation time before starting RecomUpdater, using a synchronous commit, so a
    // later shouldGenerateRecom already sees the new timestamp.
    void generateRecom() {
        SharedPreferences prefs = getPrefs();
        prefs.edit().putLong("LAST_RECOM_GENERATION", System.currentTimeMillis()).commit();
        startService(new Intent(this, RecomUpdater.class));
    }

    // Defaults to 24 * 60 * 60 * 1000 = 86,400,000 ms (one day) unless the "AutoRecomTimeout"
    // preference overrides it.
    private long getRecomTimeout() {
        return getPrefs().getLong("AutoRecomTimeout", 24 * 60 * 60 * 1000);
    }

    // The 90 dp banner thickness is converted to pixels with the screen density, and the values
    // are swapped in landscape. At density 2.0 on a 1080 px wide portrait screen the holder gets
    // (1080, 180); in landscape it gets (180, widthPixels).
    private AdEventListener getAdSize() {
        if (adSize == null) {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                adSize = new AdEventListener((int) (90 * getResources().getDisplayMetrics().density), outMetrics.widthPixels);
            } else {
                adSize = new AdEventListener(outMetrics.widthPixels, (int) (90 * getResources().getDisplayMetrics().density));
            }
        }
        return adSize;
    }

    // Builds the store type 0 BillingHelper with the config's billing source and a
    // PurchaseDialogListener.
    private void createGameHelper() {
        billingHelper = new BillingHelper(this, getGameHelperListener(), new PurchaseDialogListener(this));
    }

    private void createBilling() {
        billing = app.iap.service.IapHelper.create(this, 0);
    }

    // True only when flag 32 is set, feature bit 2 is set and the user is not premium.
    // onBackPressed then shows the closing promo instead of leaving.
    private boolean shouldShowPromo() {
        return hasFlag(32) && isPromoEnabled();
    }

    private boolean isSplashEnabled() {
        // Feature bit 4 together with not premium. shouldShowSplash also requires flag 512.
        return (features & 4) == 4 && !isPremium();
    }

    private boolean shouldShowSplash() {
        return hasFlag(512) && isSplashEnabled();
    }

    // Only the first child of the banner container is handled. A VendimobAdView is refreshed even
    // on pause, and an AdView is paused. A missing container ends in an exception that is caught
    // and printed.
    private void pauseBanner() {
        try {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.banner_container);
            if (layout.getChildCount() > 0) {
                if (layout.getChildAt(0) instanceof VendimobAdView) {
                    ((VendimobAdView) layout.getChildAt(0)).refresh();
                } else if (layout.getChildAt(0) instanceof AdView) {
                    ((AdView) layout.getChildAt(0)).pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Mirror of pauseBanner for onResume: it refreshes a VendimobAdView or resumes an AdView.
    private void resumeBanner() {
        try {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.banner_container);
            if (layout.getChildCount() > 0) {
                if (layout.getChildAt(0) instanceof VendimobAdView) {
                    ((VendimobAdView) layout.getChildAt(0)).refresh();
                } else if (layout.getChildAt(0) instanceof AdView) {
                    ((AdView) layout.getChildAt(0)).resume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Purchase path for store type 0, reached from buyPremium. It checks billing support and then
    // starts the premium purchase.
    private void disconnectGameHelper() {
        if (billingHelper != null) {
            billingHelper.checkBillingSupport();
            billingHelper.purchasePremium();
        }
    }

    // Purchase path for store type 1. The payment starts only when both ids are non-empty; with no
    // config both are "", so nothing is bought.
    private void buyItem() {
        if (billing != null) {
            String groupId = getGroupId();
            String itemId = getItemId();
            Log.d("DUMP", "buying: \n groupID:" + groupId + " \nItemID:" + itemId);
            if (!groupId.equals("") && !itemId.equals("")) {
                billing.startPayment(groupId, itemId, true, new PurchaseResultListener(this));
            }
        }
    }

    // True when recommendations are enabled and more than the timeout has passed since the stored
    // generation time. With no stored time (0) and the default one-day timeout, the current time
    // always exceeds 86,400,000, so the first check returns true.
    final boolean shouldGenerateRecom() {
        return isRecomEnabled() && System.currentTimeMillis() - getPrefs().getLong("LAST_RECOM_GENERATION", 0) > getRecomTimeout();
    }

    // Ends the splash. A pending promo dialog (for non-premium users) is shown unless the activity
    // is finishing, and the logo is emptied. Otherwise the content is revealed, the logo is hidden
    // and the update check is scheduled.
    final void dismissSplash() {
        if (promoDialog != null && !isPremium()) {
            promoDialog.setOnDismissListener(new ActivityDismissListener(this));
            if (!this.isFinishing()) {
                promoDialog.show();
                // Cleared only after show, so a finishing activity leaves the dialog pending.
                promoDialog = null;
            }
            View logoView = findViewById(R.id.splashLogo);
            if (logoView != null) {
                logoView.clearAnimation();
                ((ImageView) logoView).setImageDrawable(null);
            }
        } else {
            contentView.setVisibility(View.VISIBLE);
            View logoView = findViewById(R.id.splashLogo);
            if (logoView != null) {
                logoView.clearAnimation();
                logoView.setVisibility(View.GONE);
            }
            scheduleUpdateCheck();
        }
    }

    // Store type 0 counterpart of stopBillingHelper, called from stopSession.
    private void stopGameHelperSession() {
        if (billingHelper != null) {
            billingHelper.dispose();
        }
    }

    // Reads the app preferences once and keeps them. "Feat", the recommendation keys and the
    // trigger counters all live there.
    protected SharedPreferences getPrefs() {
        if (prefs == null)
            prefs = AppUtils.getPrefs(getApplicationContext());
        return prefs;
    }

    // Returns "" when there is no config, and buyItem treats "" as "do not buy".
    protected String getGroupId() {
        if (config == null)
            return "";
        return config.getSamsungAdblockGroupId();
    }

    protected String getItemId() {
        if (config == null)
            return "";
        return config.getSamsungAdblockItemId();
    }

    // "nolink" is the fallback used by the link getters when there is no config.
    protected String getSamsungAppsLink() {
        if (config == null)
            return "nolink";
        return config.getSamsungAppsLink();
    }

    protected boolean needsCustomLayout() {
        throw null;
    }

    protected String getWinphoneLink() {
        if (config == null)
            return "nolink";
        return config.getWinphoneLink();
    }

    // Any exception from dismiss is dropped. The reference is cleared whenever it is set, so the
    // next showLoadingDialog always builds a new dialog.
    protected void dismissDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception ignored) {

                }
            }
            loadingDialog = null;
        }
    }

    // Sets up or clears the banner for the current premium and ad state. It does nothing unless
    // flag 1 is set.
    protected void loadBanner() {
        if (!hasFlag(1)) return;

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_container); //ad container
        closeButton = (ImageView) findViewById(R.id.adImage); //close button

        //set default close button image
        if (closeButton != null) closeButton.setImageResource(getBannerResource());


        // Premium users or a disabled-ads state get the else branch, which empties the container
        // and hides the close image.
        if (!isPremium() && !adsDisabled) {

            AdUnit banner = getBannerConfig();
            if (adContainer != null) {

                // The view is only swapped when the existing child has the other type. If the
                // container already holds the matching type, nothing is added or reloaded. For
                // example, network "VM" with an AdView present removes it and adds a
                // VendimobAdView.
                if (banner.network.equals("VM")) {

                    if (adContainer.getChildCount() > 0) {
                        if (adContainer.getChildAt(0) instanceof AdView) {
                            adContainer.removeAllViews();
                            addPromoView(adContainer, banner.unitId);
                        }
                    } else {
                        addPromoView(adContainer, banner.unitId);
                    }

                } else {
                    if (adContainer.getChildCount() > 0) {
                        if (adContainer.getChildAt(0) instanceof VendimobAdView) {
                            adContainer.removeAllViews();
                            addBannerAd(adContainer, banner.unitId);
                        }
                    } else {
                        addBannerAd(adContainer, banner.unitId);
                    }
                }
            }

            // The close image opens the AdOrLinkClickListener action from createAdClickListener.
            if (closeButton != null) closeButton.setOnClickListener(createAdClickListener());

        } else {

            if (adContainer != null) {

                if (adContainer.getChildCount() > 0) {

                    adContainer.removeAllViews();
                }
            }
            if (closeButton != null) closeButton.setVisibility(View.GONE);
        }

        if (needsCustomLayout()) {
            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
            }
        }
    }

    // Creates the billing object for the store type: 0 builds a BillingHelper and 1 builds an
    // IapHelper. Any other value creates nothing, so the later session and purchase calls do
    // nothing.
    protected void initGameHelper() {
        switch (getPlatformType()) {
            case 0:
                createGameHelper();
                break;
            case 1:
                createBilling();
                break;
        }
    }

    // Requires a R.id.drawerLayout view in the shell layout. Flag 1024 unlocks the drawer and
    // fills its list; without it the drawer is locked closed.
    protected void setupDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        if (hasFlag(1024)) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            ListView listView = (ListView) findViewById(R.id.menuList);
            footerView = findViewById(R.id.menuFooter);
            // The footer is inflated and attached only when it is not already in the view tree,
            // which avoids adding a second footer on a later call.
            if (footerView == null) {
                //footer not inflated yet
                footerView = getLayoutInflater().inflate(R.layout.menu_footer, listView, false);
                listView.addFooterView(footerView);
            }
            if (footerView != null) {
                View footerText = findViewById(R.id.menuFooterAction);
                if (footerText != null)
                    footerText.setOnClickListener(new OwnerClickListener(this));
            }
            // The header views are inflated once for each activity, and the header is only added
            // when the list has none, so repeated setup does not stack headers.
            if (headerHolder == null) {
                View header = getLayoutInflater().inflate(R.layout.menu_header, listView, false);
                if (header != null) {
                    headerHolder = new HeaderHolder();
                    headerHolder.background = header.findViewById(R.id.menuHeader);
                    headerHolder.title = (TextView) header.findViewById(R.id.menuHeaderTitle);
                    headerHolder.icon = (ImageView) header.findViewById(R.id.menuHeaderIcon);
                }
                if (listView.getHeaderViewsCount() == 0) {
                    listView.addHeaderView(header);
                }
            }
            HeaderData header = createHeaderData();
            if (header != null)
                applyHeader(header);
            // The adapter is rebuilt on every call from createMenuItems, so subclass overrides of
            // that method take effect here.
            adapter = new ResolveInfoAdapter(this, this, createMenuItems());
            listView.setAdapter(adapter);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    // Feature bit 2 together with not premium. shouldShowPromo also requires flag 32.
    protected final boolean isPromoEnabled() {
        return (features & 2) == 2 && !isPremium();
    }

    protected boolean isPremium() {
        return AppUtils.isPremium(getApplicationContext());
    }

    // Needs flag 128 and feature bit 1. onStart and shouldGenerateRecom both check it.
    protected final boolean isRecomEnabled() {
        return hasFlag(128) && (features & 1) == 1;
    }

    protected boolean isNetworkAvailable() {
        return AppUtils.isOnline(getApplicationContext());
    }

    // Needs flag 16 and feature bit 0x40.
    protected final boolean isSpecialFeature() {
        return hasFlag(16) && (features & 0x40) == 0x40;
    }

    // Needs flag 256 and feature bit 8. initActivity uses it to choose the launcher splash path.
    protected final boolean isPromoFeature() {
        return hasFlag(256) && (features & 8) == 8;
    }

    protected View.OnClickListener createAdClickListener() {
        return new AdOrLinkClickListener(this);
    }

    protected HeaderData createHeaderData() {
        return new HeaderBuilder(this, R.drawable.menu_header_icon, R.string.menu_header_title).build();
    }

    // Keys are the ids that onMenuItemSelected switches on. 1100 (remove ads) is added only with
    // flag 4 and no premium, and sendAdAction can remove entries by the same key.
    protected SparseArray createMenuItems() {
        SparseArray<ListItem> items = new SparseArray<ListItem>();

        items.put(1000, createMenuItem(R.drawable.ic_menu_home, R.string.menu_home, true));
        if (hasFlag(4) && !AppUtils.isPremium(this))
            items.put(1100, createMenuItemNoTrack(R.drawable.ic_menu_remove_ads, R.string.menu_remove_ads));
        items.put(1200, createMenuItemNoTrack(R.drawable.ic_menu_rate, R.string.menu_rate));
        items.put(1300, createMenuItemNoTrack(R.drawable.ic_menu_contact, R.string.menu_contact));
        items.put(1400, createMenuItemNoTrack(R.drawable.ic_menu_more_apps, R.string.menu_more_apps));
        return items;
    }

    protected void onRateLinkOpened() {
    }

    // Called by each setContentView override. Online, it defers to loadBanner. Offline, it reports
    // the failure to adListener with a fixed code and shows only the static close image.
    protected void loadBannerOrFallback() {

        if (!hasFlag(1)) return;

        if (isNetworkAvailable()) {
            loadBanner();
        } else {

            if (adListener != null) {
                adListener.onAdFailedToLoad(8960);
            }

            closeButton = (ImageView) findViewById(R.id.adImage);

            if (closeButton != null) {
                closeButton.setImageResource(getBannerResource());
                // Premium or a custom layout hides the image, but the click listener is still
                // attached.
                if (isPremium() || needsCustomLayout()) {
                    closeButton.setVisibility(View.GONE);
                }

                closeButton.setOnClickListener(createAdClickListener());
            }
        }
    }


    protected void onRateUsClicked() {

    }

    protected void onShareSelected() {


    }

    protected void openStoreLink() {
        if (AppUtils.isOnline(getApplicationContext())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getRateUrl()));
            try {
                startActivity(intent);
            } catch (Exception e) {
                // Prefixing "" turns a null message into "null", so the contains checks below
                // cannot throw.
                String message = "" + e.getMessage();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString((message.contains("samsungapps")) ? R.string.store_error_samsung : ((message.contains("amzn://")) ? R.string.store_error_amazon : R.string.store_error)));
                builder.setTitle(R.string.store_error_title);
                builder.setNeutralButton("OK", new DismissClickListener(this));
                builder.setCancelable(false);
                builder.show();
            }
        } else {
            AppUtils.showNoInternetDialog(this);
        }
    }

    protected void onSplashShown() {

    }

    protected void onSplashHidden() {

    }

    protected ListItem createMenuItem(int iconId, int textId, boolean track) {
        ListItemBuilder itemBuilder = new ListItemBuilder(this, iconId, textId);
        itemBuilder.setTracked(track);
        return itemBuilder.build();
    }

    // Runs Activity.onCreate itself, so calling super.onCreate as well would run it twice. It uses
    // super.setContentView because this class's override needs contentView, which is only assigned
    // after the shell layout is inflated.
    protected void initActivity(Bundle savedInstanceState, int flags, int gamesClients, int features) {
        super.onCreate(savedInstanceState);
        this.resumed = false;
        this.flags = flags;
        this.defaultFeatures = features;
        this.handler = new Handler();
        // The stored features win over the passed defaults. The defaults apply only until
        // something writes "Feat".
        this.features = getPrefs().getInt("Feat", this.defaultFeatures);
        setGamesClients(gamesClients);
        config = ConfigLoader.getInstance(this.getApplicationContext());
        super.setContentView(R.layout.activity_base);
        this.contentView = findViewById(R.id.content);

        // Only launcher starts can show a splash. Any other start reveals the content at once and
        // defers the update check to onPostResume.
        if (getIntent().hasCategory("android.intent.category.LAUNCHER")) {
            if (isPromoFeature()) {
                // Splash timeline: the logo fades in over 300 ms, DelayedInitRunnable runs at 600
                // ms, OwnerRunnable at 3000 ms and ShowViewRunnable at 3700 ms. resumed stays
                // false until one of them sets it.
                if (this.shouldShowSplash()) {
                    AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    findViewById(R.id.splashLogo).startAnimation(animation);
                    handler.postDelayed(new DelayedInitRunnable(this), 600);
                    handler.postDelayed(new OwnerRunnable(this), 3000);
                } else {
                    // Without the splash, the logo plays the splash_intro animation,
                    // PostAnimationRunnable runs at 300 ms, and ShowViewRunnable still runs at
                    // 3700 ms.
                    AnimationSet animationSets = (AnimationSet) AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.splash_intro);
                    animationSets.setAnimationListener(new AnimationEndListener(this));
                    findViewById(R.id.splashLogo).startAnimation(animationSets);
                    handler.postDelayed(new PostAnimationRunnable(this), 300);
                }
                handler.postDelayed(new ShowViewRunnable(this), 3700);
            } else {
                // With the splash enabled, the promo shows on load. Otherwise pendingSplash makes
                // onPostResume schedule the update check instead.
                if (shouldShowSplash()) {
                    loadPromo(true);
                } else
                    pendingSplash = true;

                contentView.setVisibility(View.VISIBLE);
                this.initOnStart();
                this.resumed = true;
            }
        } else {
            contentView.setVisibility(View.VISIBLE);
            this.initOnStart();
            this.resumed = true;
            this.pendingSplash = true;
        }

        // Flag 2048 sends one "Premium" enter event for each creation.
        if (hasFlag(2048)) {
            Analytics gat = Analytics.getInstance(this);
            gat.sendEvent("Premium", "Enter", "Entered", 1);
        }
    }

    protected void onConfigChanged(SkuInfo change) {

    }

    protected void logDebug(String message) {
        if (debugLogging) {
            Log.d("Applib BaseActivity ", message);
        }
    }

    protected void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    // Uses the shared "APPLIB_INTERSTITIAL_TRIGGER" counter, so every caller of this overload
    // shares one everyNth cadence.
    protected boolean showInterstitial(int everyNth, boolean showLoading, AdListener listener) {
        return showInterstitialForTrigger(everyNth, showLoading, "APPLIB_INTERSTITIAL_TRIGGER", listener);
    }

    // The named trigger preference and everyNth decide whether this call is eligible at all. When
    // it is not, nothing is scheduled and false is returned.
    protected boolean showInterstitialForTrigger(int everyNth, boolean showLoading, String triggerKey, AdListener listener) {
        if (AppUtils.checkTrigger(this.getApplicationContext(), triggerKey, everyNth)) {
            // Reuses the delay from the previous showInterstitialAfterDelay call, which starts at
            // 10000 ms.
            return showInterstitialAfterDelay(showLoading, listener, interstitialDelay);
        }
        return false;
    }

    // Searches the view tree depth first for a RelativeLayout with id plusOneContainer. It returns
    // true if at least one was found and handled, and children of a found container are not
    // searched.
    protected boolean applyPlusOneOrButton(View thisView, boolean plusOneEnabled) {

        boolean result = false;
        if (thisView.getId() == R.id.plusOneContainer && thisView instanceof RelativeLayout) {
            // we have a button -> substitute with Google+One
            RelativeLayout layout = (RelativeLayout) thisView;
            result = true;
            if (plusOneEnabled) {
                PlusOneButton button = null;
                // Child index 1 is checked for an existing PlusOneButton, so repeated calls reuse
                // it instead of adding another.
                if (layout.getChildCount() > 1 && layout.getChildAt(1) instanceof PlusOneButton) {
                    button = (PlusOneButton) layout.getChildAt(1);
                } else {
                    try {
                        button = new PlusOneButton(this);
                    } catch (Exception e) {
                        // This false only leaves this container's result; a parent call still
                        // continues with its other children.
                        return false;
                    }
                    try {
                        layout.addView(button);
                    } catch (Exception ignored) {
                        // do nothing
                    }
                }
                if (button != null) {
                    runOnUiThread(new PlusOneInitializer(this, button));
                }
            } else {
                // otherwise show the fallback button
                Button button = (Button) thisView.findViewById(R.id.plusOneFallback);
                button.setVisibility(View.VISIBLE);
                // The background of the fallback button reflects the network state at the time of
                // the call.
                button.setBackgroundResource(this.isNetworkAvailable() ? R.drawable.plus_one_online : R.drawable.plus_one_offline);
                button.setOnClickListener(new ActionClickListener(this));
            }
        } else if (thisView instanceof ViewGroup) {
            // or move on to the children
            int childCount = ((ViewGroup) thisView).getChildCount();
            // Every child is visited even after a match, so all containers in the tree are
            // handled.
            for (int i = 0; i < childCount; i++) {
                if (applyPlusOneOrButton(((ViewGroup) thisView).getChildAt(i), plusOneEnabled)) result = true;
            }
        }
        return result;
    }

    // Returns false for premium users or when offline. Otherwise it records the delay, posts
    // AdTimeoutRunnable after that delay, optionally shows the loading dialog, and posts
    // AdLoadRunnable at once. The no-argument Handler binds to the calling thread's Looper, so
    // this must run on a thread that has one.
    protected boolean showInterstitialAfterDelay(boolean showLoading, AdListener listener, long delay) {
        if (AppUtils.isPremium(this.getApplicationContext())) {
            return false;
        } else if (isNetworkAvailable()) {
            interstitialDelay = delay;
            new Handler().postDelayed(new AdTimeoutRunnable(this, listener), delay);
            if (showLoading) {

                showLoadingDialog();
            }
            lastInterstitialTime = System.currentTimeMillis();

            // Reset before the load is posted so that the ad runnables start from a not-yet-shown
            // state.
            interstitialShown = false;
            new Handler().post(new AdLoadRunnable(this, listener));
            return true;
        }
        return false;
    }

    protected void openShareDialog() {
        AppUtils.showShareDialog(this, getAppLabel(), getMarketLink(), getGooglePlayLink(), getHelpEmail());
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Only request codes 986 and 987 reach onActivityResultHook, with the result reduced to
        // whether it was RESULT_OK.
        if (requestCode == 986 || requestCode == 987) {
            this.onActivityResultHook(requestCode, responseCode == RESULT_OK);
        }
        if (gamesHelper != null) {
            gamesHelper.onActivityResult(requestCode, responseCode, data);
        }
        if (getPlatformType() == 0) {
            // For store type 0, results are forwarded only when data is present.
            if (billingHelper != null && data != null) {
                billingHelper.handleActivityResult(requestCode, responseCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Presses are ignored until resumed is true, so back does nothing during the launcher
        // splash. The order is: close an open drawer, then show the promo, then show the exit
        // toast, then finish. With shouldExitConfirm true, a first press records its time and
        // shows the toast; a second press 1500 ms later fails the 2000 ms check and calls super.
        if (resumed) {
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
                closeDrawer();
            } else if (shouldShowPromo()) {
                new FinishOnCloseListener(this, this).show();
            } else if (shouldExitConfirm() && System.currentTimeMillis() - lastBackPressTime >= 2000) {
                lastBackPressTime = System.currentTimeMillis();
                showToast(getString(R.string.press_back_again), Toast.LENGTH_SHORT);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Passes each configuration change to ThemeManager along with the application.
        ThemeManager.applyConfiguration(getApplication(), configuration);
    }

    @Override
    protected void onDestroy() {
        // A null receiver means initOnStart never ran for this instance, so there is nothing to
        // unregister.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (soundEnabled) {
            AppUtils.stopSound();
        }
        // Dismisses the splash ad loader if loadAdWithListener created one.
        if (adLoader != null) {
            adLoader.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Flag 1 also controls banner pausing, matching loadBanner.
        if (hasFlag(1)) {
            pauseBanner();
        }
        if (soundEnabled) {
            AppUtils.stopSound();
            logDebug("onStop - Sound");
        }
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Cleared before scheduling, so the update check runs once even though onPostResume runs
        // on every resume.
        if (pendingSplash) {
            pendingSplash = false;
            scheduleUpdateCheck();
        }
    }

    @Override
    protected void onRestart() {
        soundEnabled = true;
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasFlag(2)) {
            // Flag 2 runs ResumeTask on a new thread at each resume.
            new Thread(new ResumeTask(this)).start();
        }
        if (hasFlag(1)) {
            resumeBanner();
        }
        // Sound starts only with window focus, with music enabled and when the activity implements
        // ValueSupplier. onWindowFocusChanged covers the case where focus arrives after resume.
        if (windowFocused && !AppUtils.isMusicDisabled(this) && this instanceof ValueSupplier) {
            AppUtils.playSound(this, ((ValueSupplier) this).getValue());
        }
        soundEnabled = true;
    }

    @Override
    protected void onStart() {
        // Flag 4 starts the billing session for the store type on each start, but only when
        // online.
        if (hasFlag(4)) {
            startGameHelperSession();
        }
        if (gamesHelper != null) {
            gamesHelper.onStart(this);
        }
        soundEnabled = true;
        if (AppUtils.isAnalyticsEnabled(this, true)) {
            analytics = Analytics.getInstance(this);
            analytics.sendScreenForActivity(this);
        }
        super.onStart();
        // Reloaded after super.onStart, so feature changes stored while the activity was stopped
        // apply from here on.
        features = getPrefs().getInt("Feat", defaultFeatures);
        // Recommendations enabled and a network both have to be present before ActionReportTask
        // runs.
        if (isRecomEnabled() && isNetworkAvailable()) {
            new ActionReportTask(this).reportIfNeeded();
        }
    }

    @Override
    protected void onStop() {
        if (hasFlag(4)) {
            // Flag 4 ends the billing session that onStart began.
            stopSession();
        }
        if (soundEnabled) {
            AppUtils.stopSound();
            logDebug("onStop - Sound");
        }
        if (gamesHelper != null) {
            // Saves the sign-in state before gamesHelper.onStop, so the next initOnStart can
            // restore auto sign-in.
            SharedPreferences.Editor editor = getSharedPreferences("APPLIB_PREFS", Context.MODE_PRIVATE).edit();
            editor.putBoolean("GooglePlusLoggedIN", gamesHelper.isSignedIn());
            editor.apply();
            gamesHelper.onStop();
        }
        // Sends a single event when analytics was on at start but has been turned off since.
        if (analytics != null && !AppUtils.isAnalyticsEnabled(this, true)) {
            analytics.sendEvent("ui_action", "AnalyticsOFF", "TurnedOFF", 0);
        }
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Stored so that onResume knows whether it may start the sound.
        this.windowFocused = hasFocus;
        if (hasFocus && !AppUtils.isMusicDisabled(this) && this instanceof ValueSupplier) {
            AppUtils.playSound(getApplicationContext(), ((ValueSupplier) this).getValue());
        }
        super.onWindowFocusChanged(hasFocus);
    }

    protected void onActivityResultHook(int requestCode, boolean googlePlay) {
    }

    protected void onConfigHook(SkuInfo type) {

    }

    protected void openContactDialog() {
        // Cleared so that the pause and stop triggered by the dialog do not stop the sound.
        this.soundEnabled = false;
        AppUtils.showContactDialog(this, getAppName(), getGooglePlayLink(), getSamsungAppsLink(), getAppStoreLink(), getWinphoneLink());
    }

    protected void onMenuRate() {
        // Removes menu item 1100 from the drawer adapter.
        sendAdAction(1100);
    }

    protected void addFlag(int f) {
        // Adds bits to the flags mask. Bits are never removed, and checks already made, such as
        // those in initActivity, are not run again.
        flags |= f;
    }

    protected ListItem createMenuItemNoTrack(int iconId, int textId) {
        return createMenuItem(iconId, textId, false);
    }

    protected void onConfigPreview(SkuInfo type) {

    }

    protected void openNoInternetDialog() {
        // Cleared for the same reason as in openContactDialog.
        this.soundEnabled = false;
        AppUtils.showNoInternetDialog(this);
    }

    protected String getAppName() {
        if (config == null)
            return "Sample Studio";
        return config.getAppName();
    }

    // All the bits of f must be set. With flags = 5 (binary 101), hasFlag(4) is true, hasFlag(2)
    // is false and hasFlag(6) is false.
    protected boolean hasFlag(int f) {
        return ((flags & f) == f);
    }

    // Defaults to false, so back leaves at once unless a subclass returns true.
    protected boolean shouldExitConfirm() {
        return false;
    }

    // Starts the billing session for the current store type only when online: type 0 runs
    // BillingHelper setup and type 1 binds the IapHelper service.
    protected void startGameHelperSession() {

        if (this.isNetworkAvailable()) {
            switch (this.getPlatformType()) {
                case 0:
                    stopGameHelper();
                    break;
                case 1:
                    startBilling();
                    break;
            }
        }
    }

    // Handles 1100 (buy premium), 1200 (store link) and 1300 (contact). Every id, including ones
    // with no action, closes the drawer afterwards.
    protected void onMenuItemSelected(int id) {
        switch (id) {
            case 1100:
                this.buyPremium();
                break;
            case 1200:
                openStoreLink();
                break;
            case 1300:
                openContactDialog();
                break;
        }
        closeDrawer();
    }

    // A new full-screen transparent dialog that cannot be cancelled is built whenever none exists
    // or the current one is hidden. A visible one is kept.
    protected void showLoadingDialog() {

        if (loadingDialog == null || !loadingDialog.isShowing()) {


            loadingDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.loading_dialog);
            loadingDialog.show();
        }
    }

    // Offline shows the no-internet dialog, and premium users get an "already owned" alert.
    // Otherwise the store type chooses the purchase path, and an unknown type does nothing.
    @SuppressWarnings("deprecation")
    protected void buyPremium() {

        if (!isNetworkAvailable()) {
            openNoInternetDialog();
        } else if (AppUtils.isPremium(this.getApplicationContext())) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(R.string.premium_owned_title);
            alertDialog.setMessage(this.getResources().getString(R.string.premium_owned_message));
            alertDialog.show();
        } else {
            switch (this.getPlatformType()) {
                case 0:
                    disconnectGameHelper();
                    break;
                case 1:
                    buyItem();
                    break;
            }
        }
    }

    // Removes the entry with this key from the drawer adapter. It does nothing before setupDrawer
    // builds one.
    protected void sendAdAction(int id) {
        if (adapter != null) adapter.removeItem(id);
    }

    // Ends the billing session by store type, as the counterpart of startGameHelperSession.
    protected void stopSession() {
        switch (this.getPlatformType()) {
            case 0:
                stopGameHelperSession();
                break;
            case 1:
                stopBillingHelper();
                break;
        }
    }

    protected void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    protected void setGamesClients(int gamesClients) {
        this.gamesClients = gamesClients;
    }

    // Starts an A4UDownloader only when online and none is running. It returns whether one was
    // started.
    protected boolean startDownload() {
        boolean sent = false;
        if (AppUtils.isOnline(this) && !A4UDownloader.isRunning()) {
            A4UDownloader downloader = new A4UDownloader(getPlatformType());
            downloader.execute(this);
            sent = true;
        }
        return sent;
    }

    // Both request hooks use createAdRequest by default, so one override changes both banner and
    // interstitial requests.
    protected AdRequest buildAdRequest() {
        return createAdRequest();
    }

    protected AdRequest buildInterstitialRequest() {
        return createAdRequest();
    }

    protected AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    // Opens the rate_url resource and then calls the onRateLinkOpened hook. Offline, it shows the
    // no-internet dialog with sound stopping turned off.
    protected void openRateLink() {
        if (isNetworkAvailable()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_url)));
            startActivity(browserIntent);
            onRateLinkOpened();
        } else {
            soundEnabled = false;
            openNoInternetDialog();
        }
    }

    protected String getAppStoreLink() {
        if (config == null)
            return "nolink";
        return config.getAppStoreLink();
    }

    // Store type from the config, or 0 without one, which selects the BillingHelper path.
    protected byte getPlatformType() {
        if (config == null)
            return 0;
        return config.getStoreType();
    }

    public String getAppLabel() {
        ApplicationInfo applicationInfo = this.getApplicationInfo();
        int stringId = applicationInfo.labelRes;

        // A labelRes of 0 means the label is not a resource, so the non-localized label is used.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : getString(stringId);
    }

    protected AdUnit getBannerConfig() {
        // Without a config, a fixed fallback unit is returned that carries the current
        // interstitialDelay.
        if (config == null)
            return new AdUnit("AM", "BN", "0", interstitialDelay);
        return config.getBannerAd();
    }

    protected int getBannerResource() {
        if (config == null)
            return R.drawable.default_banner;
        return config.getBannerImageId();
    }

    // Used by createGameHelper. It needs a non-null config.
    public BillingSource getGameHelperListener() {
        return config.createBillingConfig();
    }

    protected String getHelpEmail() {
        if (config == null)
            return "help@sample-studio.example";
        return config.getDeveloperEmail();
    }

    protected String getShareLink() {
        return getString(R.string.share_text);
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup container = (ViewGroup) this.contentView;
        // Clears the container without requesting a layout pass before inflating the new layout
        // into it. Each override reloads the banner afterwards.
        container.removeAllViewsInLayout();
        getLayoutInflater().inflate(layoutResID, container, true);
        loadBannerOrFallback();
    }

    @Override
    public void setContentView(View view) {
        ViewGroup container = (ViewGroup) this.contentView;
        // Same as the resource variant but adds a ready-made view. The shell, with its banner and
        // drawer, stays around it.
        container.removeAllViews();
        container.addView(view);
        loadBannerOrFallback();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ViewGroup container = (ViewGroup) this.contentView;
        container.removeAllViews();
        container.addView(view, params);
        loadBannerOrFallback();
    }

    // Created lazily with gamesClients. Always null for activities that do not implement
    // GamesHelperListener.
    public GamesHelper getGameHelper() {
        if (this instanceof GamesHelperListener) {
            if (gamesHelper == null) {
                gamesHelper = new GamesHelper(this, gamesClients);
                gamesHelper.enableDebugLog(debugLogging);
            }
            return gamesHelper;
        }
        BaseActivity.logWarning("This Class is not implementing GameHelperListener the method getGameHelper will always return null");
        return null;
    }

    protected String getGooglePlayLink() {
        if (config == null)
            return "nolink";
        return config.getGooglePlayLink();
    }

    protected View getDecorView() {
        return getWindow().getDecorView();
    }

    // Without a config, falls back to the share_text string resource.
    protected String getStoreLink() {
        if (config == null) {
            return getString(R.string.share_text);
        }
        return config.getStoreLink();
    }

    // Interstitial counterpart of getBannerConfig, with the same fallback built from
    // interstitialDelay.
    protected AdUnit getInterstitialConfig() {
        if (config == null)
            return new AdUnit("AM", "IN", "0", interstitialDelay);
        return config.getInterstitialAd();

    }

    // Without a config, falls back to the store_url string resource, as getRateUrl does.
    protected String getMarketLink() {
        if (config == null) {
            return getString(R.string.store_url);
        }
        return config.getMarketLink();
    }

    protected String getRateUrl() {
        if (config == null) {
            return getString(R.string.store_url);
        }
        return config.getStoreUrl();
    }
}
