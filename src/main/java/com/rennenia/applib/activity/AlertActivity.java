/*
 * Shows one of several full-screen prompts in a single activity. onCreate reads the byte extra
 * TYPE, and showType hands it to a builder that adjusts the shared header (icon, title, panel,
 * close and other-apps buttons), inflates a type-specific view into contentContainer and wires its
 * buttons to listener classes. Builders read their data from intent extras, so those extras must
 * be present. Lifecycle callbacks stop sound while soundActive is true and start a session on
 * resume. For type 10 they send one analytics event for how the screen was left, using
 * exitTracked.
 */
package com.rennenia.applib.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lib.core.Drawables;
import app.lib.core.Ids;
import app.lib.core.Layouts;
import app.lib.core.Strings;
import app.config.Analytics;
import app.config.AppUtils;

import com.rennenia.applib.a4u.FeatureReporter;
import com.rennenia.applib.a4u.LayoutModeProvider;

import java.util.List;

public class AlertActivity extends Activity {
	/**
	 * Intent extra keys read by showAppPromotion (icon, link, finish flag) and by showThankYou
	 * (finish flag).
	 */
	public static String RATE_US_APP_ICON_KEY = "rate_us_app_icon";
	public static String FINISH_AFTER_KEY = "finish_after";
	public static String RATE_US_APP_LINK_KEY = "rate_us_app_link";
	
	/**
	 * Filled only by showShareWithTitle. Slot 0 is empty, and slots 1 to 3 hold the def_msg,
	 * mail_title and mail_msg extras, each null when that extra is absent.
	 */
	String shareTexts[];
	/**
	 * Read from FINISH_AFTER_KEY, defaulting to true, in showAppPromotion and showThankYou; every
	 * other type leaves it false.
	 */
	boolean finishAfter;
	/**
	 * Loaded together from the free-apps extras in showFreeApps; they stay null for every other
	 * type.
	 */
	int freeAppIcons[];
	String freeAppTitles[];
	String freeAppDescriptions[];	
	String freeAppLinks[];
	private int appsLayoutMode;
	
	/**
	 * Set from the free_apps_app_type extra in showFreeApps; 0 otherwise.
	 */
	byte appType = 0;
	/**
	 * Defaults that showShareApp overwrites. There a missing link extra becomes "nolink", while
	 * appName takes share_app_name as is and can end up null.
	 */
	String appName = "App by Samplesoft";
	String googleAppLink = "https://play.google.com/store/apps/developer?id=Samplesoft";
	String samsungAppLink = "";
	String windowsPhoneLink = "";
	String appStoreLink = "";
	/**
	 * Obtained in onStart only when analytics is enabled, so it can be null; each use in this
	 * class checks for that.
	 */
	Analytics tracker;
	boolean useOwnType;
	/**
	 * Cleared in onResume and set when a type-10 screen is left by back or power, so onStop
	 * reports a home exit only when neither happened.
	 */
	boolean exitTracked;	
	
	/**
	 * Prompt kind from the TYPE extra; onDestroy, onBackPressed, onKeyDown and onStop branch on it
	 * as well.
	 */
	private byte type;
	private SharedPreferences prefs;
	/**
	 * True from onCreate until back is pressed. While it is true, pause, stop, destroy and focus
	 * loss stop the app sound.
	 */
	boolean soundActive;

	/**
	 * Reads the preferences once and caches them for isFeatureEnabled and getAppsForYouMethod.
	 */
	final SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = AppUtils.getPrefs(this);
		}
		return prefs;
	}

	/**
	 * Maps the type to a builder: 5 shows the rate layout with the reminder text, and 4 shows it
	 * with the plain message. Values 2 and 3, and any other value not listed, finish the activity
	 * at once, so nothing is shown.
	 */
	private void showType(byte type) {
		switch (type) {
		case 0:
			showAppPromotion();
			break;
		case 1:
			showPremiumOffer();
			break;
		case 5:
			showRateUsLayout(true);
			break;
		case 4:
			showRateUsLayout(false);
			break;
		case 6:
			showShareApp();
			break;
		case 7:
			showShareWithTitle();
			break;
		case 8:
			showMoreApps();
			break;
		case 9:
			showThankYou();
			break;
		case 10:
			showFreeApps();
			break;
		default:
			finish();
			break;
		}
	}	
	
	/**
	 * Reports a recommendation event only when isFeatureEnabled holds and the stored method is not
	 * negative. With no stored method the value is -1, so nothing is sent.
	 */
	final void reportFeature(int method, String action, String appId) {
		if (!isFeatureEnabled() || getAppsForYouMethod() < 0)
			return;
		if (tracker != null) {
			// When useOwnType is false, method is replaced by 11 for both the tracker and
			// FeatureReporter. The tracker is only non-null after onStart with analytics enabled.
			tracker.sendRecommendEvent(useOwnType ? method
					: 11, action, appId, 1L);
		}
		FeatureReporter.report(this, !useOwnType ? 11 : method, action,
				appId);
	}
	
	/**
	 * Fills the rateUs layout with the rate icon and hides the title, close and other-apps views.
	 * rate chooses the reminder text over the plain message, and the three buttons get
	 * PlayStoreClickListener, LaterClickListener and DontShowAgainClickListener.
	 */
	private void showRateUsLayout(boolean rate) {
		ImageView icon = (ImageView) findViewById(Ids.headerIcon);
		icon.setImageResource(Drawables.rateUsIcon);
		findViewById(Ids.otherAppsButton).setVisibility(View.INVISIBLE);

		String message;
		if (rate) {
			message = getString(Strings.rateUsReminder);
		} else {
			message = getString(Strings.rateUsMessage);
		}
		findViewById(Ids.headerTitle).setVisibility(View.INVISIBLE);
		findViewById(Ids.closeButton).setVisibility(View.INVISIBLE);
		RelativeLayout customContent = (RelativeLayout) findViewById(Ids.contentContainer);
		// With attachToRoot true, inflate returns customContent itself, so the lookups below
		// search the whole content area.
		View child = getLayoutInflater().inflate(Layouts.rateUs, customContent,
				true);

	    TextView textView = (TextView) child.findViewById(Ids.rateMessage);
	    textView.setText(message);

		Button buttonRate = (Button) child.findViewById(Ids.rateButton);
		buttonRate.setOnClickListener(new PlayStoreClickListener(this));
		buttonRate.setText(Strings.rateNow);

		Button buttonLater = (Button) child.findViewById(Ids.laterButton);
		
		buttonLater.setOnClickListener(new LaterClickListener(this));
		buttonLater.setText(Strings.rateLater);
		Button buttonNegative = (Button) child.findViewById(Ids.neverButton);
		
		buttonNegative.setOnClickListener(new DontShowAgainClickListener(this));
		buttonNegative.setText(Strings.rateNever);
	}	
	
	/**
	 * Reads APPSFORYOUMETHOD on first use and keeps it; an absent key gives -1.
	 */
	final int getAppsForYouMethod() {
		// -5 marks the value as not read from preferences yet
		if (appsForYouMethod == -5)
			appsForYouMethod = getPrefs().getInt("APPSFORYOUMETHOD", -1);
		return appsForYouMethod;
	}
	
	/**
	 * Builds the free-apps list. It reads the icon, title, description and link arrays and the app
	 * type from the extras, binds an AppListAdapter to appsList, and starts AppLoadTask with that
	 * adapter and the layout mode to fill it.
	 */
	private void showFreeApps() {
		AppListAdapter adapter;	
		
		Log.d("OnBackTest", "onBackPresed - a4u - activity - step start layout");				
		// getExtras is used without a null check, so this type needs extras in the intent.
		Bundle extras = getIntent().getExtras();
		freeAppIcons = extras.getIntArray("free_apps_icns");
		freeAppTitles = extras.getStringArray("free_apps_titls");
		freeAppDescriptions = extras.getStringArray("free_apps_descr");
		freeAppLinks = extras.getStringArray("free_apps_links");	
		appsLayoutMode = LayoutModeProvider.getLayoutMode(this);
	    appType = extras.getByte("free_apps_app_type");
	    
	    findViewById(Ids.closeButton).setVisibility(View.VISIBLE);
		findViewById(Ids.headerPanel).setVisibility(View.INVISIBLE);
		
		findViewById(Ids.headerIcon).setVisibility(View.GONE);

		TextView textView = (TextView) findViewById(Ids.headerTitle);
		textView.setText(Strings.freeAppsTitle);
		
		RelativeLayout customContent = (RelativeLayout) findViewById(Ids.contentContainer);
		getLayoutInflater().inflate(Layouts.freeApps, customContent, true);
		adapter = new AppListAdapter(this);
		AppLoadTask appLoadTaskAsync = new AppLoadTask(this, adapter, appsLayoutMode);		
		
		ListView list = (ListView) findViewById(Ids.appsList);
		
		list.setAdapter(adapter);
		
		findViewById(Ids.otherAppsButton).setOnClickListener(new OtherAppsClickListener(this));
	    findViewById(Ids.closeButton).setOnClickListener(new CloseClickListener(this));		
		
		Log.d("OnBackTest", "onBackPresed - a4u - activity - layout done");				
		
		Log.d("OnBackTest", "onBackPresed - a4u - activity - start async loading");			
	    // Started last, after the adapter is attached and the listeners are set, so the task fills
	    // a list that is already on screen.
	    appLoadTaskAsync.execute();
		
	}

	/**
	 * Shows a no-connection message whose buttons go to WirelessSettingsClickListener and
	 * NotNowClickListener; close is wired to CancelClickListener.
	 */
	private void showMoreApps() {
		findViewById(Ids.headerPanel).setVisibility(View.INVISIBLE);
		findViewById(Ids.otherAppsButton).setVisibility(View.INVISIBLE);
		findViewById(Ids.headerIcon).setVisibility(View.GONE);
		findViewById(Ids.closeButton).setOnClickListener(new CancelClickListener(this));
		TextView error = (TextView) findViewById(Ids.headerTitle);
		error.setText(Strings.noConnectionTitle);
		RelativeLayout customContent = (RelativeLayout) findViewById(Ids.contentContainer);
		View child = getLayoutInflater().inflate(Layouts.messageWithButtons, customContent,
				true);
		child.findViewById(Ids.positiveButton).setOnClickListener(
				new WirelessSettingsClickListener(this));
		child.findViewById(Ids.negativeButton).setOnClickListener(new NotNowClickListener(this));
	}

	private void showAppPromotion() {
		// -1 means no icon extra was given, and the header icon is then hidden instead of set.
		int icon = getIntent().getExtras().getInt(RATE_US_APP_ICON_KEY, -1);
		finishAfter = getIntent().getBooleanExtra(FINISH_AFTER_KEY, true);
		// Null when the extra is missing; it is passed unchanged to RateUsClickListener.
		String appLink = getIntent().getExtras().getString(RATE_US_APP_LINK_KEY);
		
		if (icon != -1) {
			ImageView imageView = (ImageView) findViewById(Ids.headerIcon);
			imageView.setImageResource(icon);
		} else {
			View view = findViewById(Ids.headerIcon);
			view.setVisibility(View.GONE);
		}
		findViewById(Ids.headerPanel).setVisibility(View.INVISIBLE);
		findViewById(Ids.otherAppsButton).setVisibility(View.INVISIBLE);
		TextView textView = (TextView) findViewById(Ids.headerTitle);
		textView.setText(Strings.promotionTitle);
		findViewById(Ids.closeButton).setVisibility(View.INVISIBLE);

		RelativeLayout customContent = (RelativeLayout) findViewById(Ids.contentContainer);
		// Same rateUs layout as the rating prompt, but the button texts are not set here, so they
		// stay as defined in the layout, and the listeners differ.
		View child = getLayoutInflater().inflate(Layouts.rateUs, customContent, true);

		Button buttonRate = (Button)child.findViewById(Ids.rateButton);
		buttonRate.setOnClickListener(new RateUsClickListener(this, appLink));

		Button buttonLater = (Button)child.findViewById(Ids.laterButton);
		buttonLater.setOnClickListener(new FinishRequestClickListener(this));

		Button buttonNegative = (Button)child.findViewById(Ids.neverButton);

		buttonNegative.setOnClickListener(new ReviewRateClickListener(this));
	}

	/**
	 * Shows the premium offer with its own icon and title; close uses DismissClickListener2 and
	 * the install button uses InstallClickListener.
	 */
	private void showPremiumOffer() {
		findViewById(Ids.headerPanel).setVisibility(View.INVISIBLE);
		findViewById(Ids.otherAppsButton).setVisibility(View.INVISIBLE);
		findViewById(Ids.closeButton).setOnClickListener(new DismissClickListener2(this));

		ImageView icon = (ImageView) findViewById(Ids.headerIcon);
		icon.setImageResource(Drawables.premiumIcon);

		TextView title = (TextView) findViewById(Ids.headerTitle);
		title.setText(Strings.premiumTitle);

		RelativeLayout customContent = (RelativeLayout) findViewById(Ids.contentContainer);
		View child = getLayoutInflater().inflate(Layouts.premiumOffer, customContent, true);
		child.findViewById(Ids.installButton).setOnClickListener(new InstallClickListener(this));
	}

	/**
	 * Lists every activity that accepts a text/plain ACTION_SEND in a ListView added to
	 * contentContainer. sendIntent serves only for that query, and a tap goes to
	 * RichShareItemListener with the adapter.
	 */
	private void showShareApp() {
		findViewById(Ids.otherAppsButton).setVisibility(View.INVISIBLE);
		findViewById(Ids.closeButton).setVisibility(View.INVISIBLE);
		findViewById(Ids.headerIcon).setVisibility(View.GONE);
		Bundle extras = getIntent().getExtras();
		appName = extras.getString("share_app_name");
		googleAppLink = extras.getString("share_google_app_link");
		if(googleAppLink == null)
	        googleAppLink = "nolink";
		samsungAppLink = extras.getString("share_samsung_app_link");
		if(samsungAppLink == null)
			samsungAppLink = "nolink";
		appStoreLink = extras.getString("share_appstore_app_link");
		if(appStoreLink == null)
			appStoreLink = "nolink";
		windowsPhoneLink = extras.getString("share_windowsphone_link");
		if (windowsPhoneLink == null)
			windowsPhoneLink = "nolink";
		TextView textView = (TextView) findViewById(Ids.headerTitle);
		textView.setText(this.getString(Strings.shareTitle));
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		container = (RelativeLayout) findViewById(Ids.contentContainer);
		ListView result = new ListView(this);
		RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		result.setDivider(null);
		// A transparent cache color hint keeps the list from drawing a solid background while it
		// scrolls.
		result.setCacheColorHint(Color.argb(0, 0, 0, 0));
		result.setLayoutParams(rl_params);
		container.addView(result);
		// With no app that handles the intent, the list is simply empty.
		List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(sendIntent, 0);
		ResolveInfoAdapter2 adapter = new ResolveInfoAdapter2(this, this, Layouts.shareItem, resInfo.toArray());
		result.setAdapter(adapter);
		result.setOnItemClickListener(new RichShareItemListener(this, adapter));
	}
	/**
	 * Content area set by both share builders before their list is added.
	 */
	private RelativeLayout container;
	private String shareTitle;
	/**
	 * Like showShareApp, but it hides the whole header panel, sets the header title only when
	 * share_title is given, fills shareTexts and hands taps to ShareItemListener.
	 */
	private void showShareWithTitle() {
		findViewById(Ids.otherAppsButton).setVisibility(View.INVISIBLE);
		findViewById(Ids.closeButton).setVisibility(View.INVISIBLE);
		findViewById(Ids.headerIcon).setVisibility(View.GONE);
		findViewById(Ids.headerPanel).setVisibility(View.GONE);
		Bundle extras = getIntent().getExtras();
		shareTitle = extras.getString("share_title");
		if (shareTitle != null) {
			 TextView textView = (TextView) findViewById(Ids.headerTitle);
			textView.setText(shareTitle);
		}
		shareTexts = new String[4];
		shareTexts[0] = "";
		shareTexts[1] = extras.getString("def_msg");
		shareTexts[2] = extras.getString("mail_title");
		shareTexts[3] = extras.getString("mail_msg");
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		container = (RelativeLayout) findViewById(Ids.contentContainer);
		ListView result = new ListView(this);
		RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		result.setDivider(null);
		result.setCacheColorHint(Color.argb(0, 0, 0, 0));
		result.setLayoutParams(rl_params);
		container.addView(result);
		List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(sendIntent, 0);
		ResolveInfoAdapter2 adapter = new ResolveInfoAdapter2(this, this, Layouts.shareItem, resInfo.toArray());
		result.setAdapter(adapter);
		result.setOnItemClickListener(new ShareItemListener(this, adapter));
	}
	
	/**
	 * True when every bit of featureMask is set in the Feat preference. With no stored value, the
	 * default 0x000E gives 14 & 1 = 0, so the feature is off; a stored 15 gives 1 and turns it on.
	 */
	final boolean isFeatureEnabled() {
		return (getPrefs().getInt("Feat", 0x000E) & featureMask) == featureMask;
	}
	private int featureMask = 1;
	private int appsForYouMethod = -5;
	
	/**
	 * Unlike the other builders, it keeps the header panel visible. The negative button closes
	 * through AlertCloseClickListener, and the positive one uses OpenFormClickListener.
	 */
	private void showThankYou() {
		findViewById(Ids.otherAppsButton).setVisibility(View.INVISIBLE);
		findViewById(Ids.headerPanel).setVisibility(View.VISIBLE);
		findViewById(Ids.headerIcon).setVisibility(View.GONE);
		findViewById(Ids.closeButton).setVisibility(View.GONE);
		finishAfter = getIntent().getBooleanExtra(FINISH_AFTER_KEY, true);
		TextView header = (TextView) findViewById(Ids.headerTitle);
		header.setText(Strings.thankYouTitle);
		RelativeLayout customContent = (RelativeLayout) findViewById(Ids.contentContainer);
		View child = getLayoutInflater().inflate(Layouts.messageWithButtons, customContent,true);

		TextView message = (TextView) child.findViewById(Ids.messageText);
		message.setText(Strings.thankYouMessage);
		message.setTextColor(Color.rgb(0x80, 12, 0x89));
		child.findViewById(Ids.negativeButton).setOnClickListener(new AlertCloseClickListener(this));
		child.findViewById(Ids.positiveButton).setOnClickListener(new OpenFormClickListener(this));
	}

	/**
	 * exitTracked is set before finish so onStop adds no home event. Clearing soundActive keeps
	 * the later pause, stop and destroy from stopping the sound.
	 */
	@Override
	public void onBackPressed() {
		if (type == 10 && tracker != null) {
			exitTracked = true;
			tracker.sendEvent("Apps4You", "click_other", "button back", 1L);
		}

		soundActive = false;
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(Layouts.alertActivity);

		// getExtras must be non-null; a missing TYPE reads as 0, which shows the app promotion.
		type = getIntent().getExtras().getByte("TYPE");        
		soundActive = true;
		showType(type);
	}
	

	@Override
	protected void onDestroy() {
		Log.i("Parrent", "onDestroy");
		// Types 8 and 5 leave the pending alert untouched; every other type sets it to 127 when
		// the activity is destroyed.
		if (type != 8 && type != 5) {
			AppUtils.setPendingAlert((byte) 127);
		}
		if (soundActive) {
			AppUtils.stopSound();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For type 10 the power key counts as the exit and is marked even without a tracker; the
		// key still goes on to the default handling.
		if (type == 10 && keyCode == KeyEvent.KEYCODE_POWER) {
			if (tracker != null) {
				tracker.sendEvent("Apps4You", "click_other", "button power", 1L);
			}
			exitTracked = true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		Log.i("Parrent", "onPause");
		if (soundActive) {
			AppUtils.stopSound();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Each return to the screen starts untracked, so a later home exit is reported again.
		exitTracked = false;
		if (!AppUtils.isSessionActive(this)) {
			AppUtils.startSession(this);
		}
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (AppUtils.isAnalyticsEnabled(this, true)) {
			tracker= Analytics.getInstance(this);
		}
		
	}
	@Override
	protected void onStop() {
		if (soundActive) {
			AppUtils.stopSound();
		}
		// A type-10 screen stopped without a back or power exit since the last resume is reported
		// as a home exit.
		if(type == 10 && !exitTracked){
			if(tracker!=null){
			  tracker.sendEvent("Apps4You", "click_other", "button home", 1L);
			 }
			 
		}
		super.onStop();
	};

	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// On focus loss the sound is stopped here, and the you_should_stop_sound broadcast is sent
		// for other receivers.
		if (!hasFocus && soundActive) {
			AppUtils.stopSound();
			sendBroadcast(new Intent("you_should_stop_sound"));
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
