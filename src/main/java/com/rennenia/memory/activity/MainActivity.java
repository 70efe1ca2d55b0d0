/*
 * Main menu screen. onCreate builds the layout, counts opens, records the first launch time in
 * shared preferences, wires the menu buttons and banner, and may open the share dialog once
 * shouldAskForRating allows it. onResume refreshes the sound icon and the December logo, since
 * both can change on the settings screen. getValue supplies the background melody resource chosen
 * by the stored melody index. loadBannerOrFallback sizes the banner slot to the screen height
 * before the base class loads the ad.
 */
package com.rennenia.memory.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.rennenia.applib.activity.ButtonBarActivity;
import com.rennenia.applib.activity.ValueSupplier;
import com.rennenia.memoryfood.R;
import app.config.AppUtils;
import com.google.android.gms.ads.AdRequest;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class MainActivity extends ButtonBarActivity implements ValueSupplier {
	private View musicButton;
	private Typeface typeface;
	private SharedPreferences prefs;
	/**
	 * Preference key for the December theme switch; SettingsActivity writes it and
	 * ModeSelectionActivity reads the same key.
	 */
	private static String winterKey = "WINTER_IS_COMMING";
	private    View  advertLayout;
	private    View shopButton;
	/**
	 * Resizes the banner slot before the base class loads, so the ad gets a height fitted to the
	 * screen; ad-free users keep the layout's own height, and a layout without the slot is left
	 * alone.
	 */
	@Override
	protected void loadBannerOrFallback() {
		View blockRef = findViewById(R.id.layout_advert);
		if (blockRef != null) {
			if (!AppUtils.isAdFree(this)) {
				blockRef.getLayoutParams().height = getBannerHeight();
			}
		}
		super.loadBannerOrFallback();
	}	
	/**
	 * Preference key of the melody index that getValue maps to a track;
	 * SettingsActivity.saveMelody writes it.
	 */
	private String melodyKey = "MELODY_ID";

	/**
	 * Sets both the logo and the snow in each branch, so turning the theme off in settings
	 * restores the plain logo on the next resume.
	 */
	private void updateWinterLogo() {
		if (isWinterThemeOn()) {
			((ImageView)findViewById(R.id.layout_main_logo)).setImageResource(R.drawable.logo_christmas);
			findViewById(R.id.image_snow).setVisibility(View.VISIBLE);
		} else {
			((ImageView)findViewById(R.id.layout_main_logo)).setImageResource(R.drawable.logo);
			findViewById(R.id.image_snow).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Picks a banner height in dp from the screen height in dp, then converts it to pixels. Taller
	 * than 720 dp gives 90 dp, below 400 dp gives 32 dp, else 50 dp; e.g. 1920 px at density 3 is
	 * 640 dp, so 50 dp, which is 150 px.
	 */
	private int getBannerHeight() {
		// 	get device information
		Resources resources = getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    int dpHeight = Math.round(metrics.heightPixels / metrics.density);
	    
	    // evaluate requested height
	    int adHeight = 50;
    	if ( dpHeight > 720 ) {
    		adHeight = (int)( 3.0 * 30 );
    	}
    	if ( dpHeight < 400 ) {
    		adHeight = (int)( 0.64 * 50 );
    	}

    	// get requested height in correct dp                	
		int px = Math.round( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  adHeight, metrics ) );
		return px;
	}	

	@SuppressLint("MissingSuperCall")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initActivity(savedInstanceState, 885, 0, 0);
		shouldAskForRating();
		setContentView(R.layout.activity_main);
		// Counts every creation of this screen; shouldAskForRating needs the count to be above zero.
		AppUtils.getPrefs(this).edit().putInt("APP_OPEN_TIME", AppUtils.getPrefs(this).getInt("APP_OPEN_TIME", 0)+1).apply();
		// Stored only while the value is still 0, so later creations keep the first launch time
		// that the 20 hour rule in shouldAskForRating counts from.
		if (AppUtils.getPrefs(this).getLong("APP_FIRST_ENTER_TIME", 0)==0) {
			AppUtils.getPrefs(this).edit().putLong("APP_FIRST_ENTER_TIME", System.currentTimeMillis()).apply();
		}
		shopButton = findViewById(R.id.main_shop_button);
		// The null check allows layouts that have no shop button.
		if (AppUtils.isAdFree(this) && shopButton !=null) { 
			shopButton.setVisibility(View.GONE);
		}
		setUpButtons();
		shouldAskForRating();
		// The prompt shows at most once, because RATE_US_SHOWN is set here and shouldAskForRating
		// returns false once it is set.
		if (shouldAskForRating() && isSpecialFeature()) {
			openShareDialog();
			AppUtils.getPrefs(this).edit().putBoolean("RATE_US_SHOWN", true).apply();
		}

	}

	/**
	 * The theme applies only in December, and then stays on unless false was stored under
	 * winterKey; prefs is created on first use and shared with readMelodyIndex.
	 */
	private boolean isWinterThemeOn() {
		if (Calendar.getInstance().get(Calendar.MONTH) != Calendar.DECEMBER) {
			return false;
		} else {
			if (prefs == null)
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			return prefs.getBoolean(winterKey, true);
		}
	}

	/**
	 * Shows and loads the banner only when the user is not ad-free and ads may be shown; otherwise
	 * the container is made INVISIBLE, which keeps its space in the layout.
	 */
	private void setUpAdvert() {
		advertLayout = findViewById(R.id.layout_advert);
	
		if (!AppUtils.isAdFree(this) && AppUtils.canShowAds(this)) {	
			advertLayout.setVisibility(View.VISIBLE);
			addFlag(1);
			loadBanner();
		} else {
			View advertBlockRef=findViewById(R.id.banner_container);

			advertBlockRef.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Needs musicButton from setUpButtons. The icon reads "on" when either music or sound is
	 * enabled.
	 */
	final void updateMusicButton() {
		musicButton.setBackgroundResource(AppUtils.isMusicEnabled(getApplicationContext()) || AppUtils.isSoundEnabled(getApplicationContext()) ? R.drawable.button_music_on_selector
				: R.drawable.button_music_off_selector);
	}	
	/**
	 * Needs the layout set by setContentView and must run before the first updateMusicButton,
	 * since it assigns musicButton. The custom font goes on the buttons only when the locale name
	 * lacks "ru", so ru_RU keeps the system font.
	 */
	private void setUpButtons() {
		setUpAdvert();
		typeface = Typeface.createFromAsset(getAssets(), "kabelu.TTF");
		
		boolean isRussian = getResources().getConfiguration().locale
				.toString().contains("ru");
		Button start = (Button) findViewById(R.id.button_start);
		start.setOnClickListener(new MainPlayClickListener(this));
		if (!isRussian)
			start.setTypeface(typeface);
	
		if (!isRussian) {
			((Button) findViewById(R.id.button_share))
					.setTypeface(typeface);
		}

		Button settings = (Button) findViewById(R.id.button_config);
		settings.setOnClickListener(new MainSettingsClickListener(this));
		if (!isRussian)
			settings.setTypeface(typeface);
		
		Button about = (Button) findViewById(R.id.button_about);
		about.setOnClickListener(new MainActionClickListener(this));
		if (!isRussian)
			about.setTypeface(typeface);
		
		
		if (!isRussian)
			((Button) findViewById(R.id.button_ourapps)).setTypeface(typeface);
		
		musicButton =  findViewById(R.id.button_main_sound);
		musicButton.setOnClickListener(new MainToggleClickListener(this));
		
		updateMusicButton();
	}

	@Override
	protected boolean needsCustomLayout() {
		return true;
	}

	/**
	 * True only when the app is not rated, a first launch time exists and is more than 20 hours
	 * old, the open count is positive and the prompt was never shown. For example, first launch 21
	 * hours ago, three opens and RATE_US_SHOWN unset give true.
	 */
	private boolean shouldAskForRating() {
		long firstEnterTime = AppUtils.getPrefs(this).getLong("APP_FIRST_ENTER_TIME", 0);
		boolean result = false;
		if (!AppUtils.isAppRated(this) && firstEnterTime != 0 && (System.currentTimeMillis() - AppUtils.getPrefs(this).getLong("APP_FIRST_ENTER_TIME", 0)) > TimeUnit.HOURS.toMillis(20)) {
			if (AppUtils.getPrefs(this).getInt("APP_OPEN_TIME", 0) > 0
					&& !AppUtils.getPrefs(this).getBoolean("RATE_US_SHOWN", false)) {
				result = true;
			}
		}
		
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Runs on every return to this screen, so choices made in settings show here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		updateMusicButton();
		updateWinterLogo();
	}

	/**
	 * Maps the stored index to one of three loop tracks; the index must lie in 0 to 2, and with
	 * nothing stored it is 0, the first track.
	 */
	@Override
	public int getValue() {
		int melodyIndex = readMelodyIndex();
		int[] melodies = new int[] {
				R.raw.gameloop1, R.raw.gameloop2,
				R.raw.gameloop3};
		
		return melodies[melodyIndex];
	}

	/**
	 * These four overrides tell the base class which views act as the rate, premium, store and
	 * contact buttons.
	 */
	@Override
	protected int getRateButtonId() {
		return R.id.button_facebook;
	}
	@Override
	protected int getPremiumButtonId() {
		return R.id.main_shop_button;
	}	
	@Override
	protected int getStoreButtonId() {
		return R.id.button_ourapps;
	}
	@Override
	protected int getContactButtonId() {
		return R.id.button_share;
	}
	private int readMelodyIndex() {
		
		if (prefs == null)
			prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getInt(melodyKey, 0);
	}

	@Override
	protected AdRequest buildInterstitialRequest() {
		return super.buildInterstitialRequest();
	}	
	@Override
	protected AdRequest buildAdRequest() {
		return super.buildAdRequest();
	}
	/**
	 * After the base class handles rating, hides the banner container and the shop button,
	 * matching what an ad-free user sees.
	 */
	@Override
	protected void onMenuRate() {
		super.onMenuRate();
		findViewById(R.id.banner_container).setVisibility(View.INVISIBLE);
		if (shopButton != null) {
			shopButton.setVisibility(View.GONE);
		}
	}
	
}
