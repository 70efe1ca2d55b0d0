/*
 * Mode and level selection screen. onCreate loads the high-score array from ScoreDatabase and the
 * level names, resets the Board from getInstance, then builds the views. Those views show the
 * single player best and, on large screens, a 10x10 level button. startGame clears the saved-state
 * flag, opens GameActivity, selects the level and closes this screen. Back first returns the
 * flipper to its earlier page before leaving for the main menu. Banner sizing, hiding for ad-free
 * users and the melody lookup follow the other menu screens.
 */
package com.rennenia.memory.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.rennenia.applib.activity.AlertBaseActivity;
import com.rennenia.applib.activity.ValueSupplier;
import com.rennenia.memoryfood.R;
import app.core.game.model.Board;
import app.cache.ScoreDatabase;
import app.config.AppUtils;
import com.google.android.gms.ads.AdRequest;

import java.lang.reflect.Field;
import java.util.Calendar;

public class ModeSelectionActivity extends AlertBaseActivity implements ValueSupplier {

	/**
	 * Starts at 0, the only value for which setUpViews fills the 10x10 high score label.
	 */
	byte selectedTab = 0;
	Board gameModel;
	/**
	 * Indexed by level: entry 0 feeds the HI label and entry 10 the 10x10 label, so large screens
	 * need at least 11 entries.
	 */
	int[] highScores;
	String[] levelNames;
	/**
	 * Allocated in setUpViews with one slot per level name; each slot is null until assigned.
	 */
	TextView[] levelLabels;
	boolean isRussian;
	LevelGridAdapter levelAdapter;
	ViewFlipper flipper;
	Typeface typeface;
	private SharedPreferences prefs;
	private  View advertLayout;
	private String melodyKey = "MELODY_ID";

	private static String winterKey ="WINTER_IS_COMMING";
	/**
	 * Reads highScores and levelNames, so onCreate must fill both before calling this.
	 */
	private void setUpViews() {
		// Locale names containing "ru" keep the system font, and all others get the custom font.
		isRussian = getResources().getConfiguration().locale
				.toString().contains("ru");
		typeface = Typeface.createFromAsset(getAssets(), "kabelu.TTF");
		// find the view flipper
		flipper = ((ViewFlipper) findViewById(R.id.mode_selection_flipper));

		Button modeSingleButton = (Button) findViewById(R.id.layout_mode_list_singleButton);
		modeSingleButton.setOnClickListener(new ModeTab0ClickListener(this));
		
		if (!isRussian) modeSingleButton.setTypeface(typeface);

		TextView textScore = (TextView) findViewById(R.id.textScore);
		
		if (!isRussian) textScore.setTypeface(typeface);	
		// For example, a best of 120 shows "HI: 120 ".
		textScore.setText("HI: "+highScores[0]+" ");		
		
		this.levelLabels = new TextView[levelNames.length];
		
		Button modeSettingsButton = (Button) findViewById(R.id.button_help);
		modeSettingsButton.setOnClickListener(new ModeSelectionHelpClickListener(this));									
		if (!isRussian) modeSettingsButton.setTypeface(typeface);
		
		
		Button modeMultiButton = (Button) findViewById(R.id.layout_mode_list_multiButton);
		modeMultiButton.setOnClickListener(new ModeTab1ClickListener(this));
		if (!isRussian) modeMultiButton.setTypeface(typeface);

		Button levelModeButton = (Button) findViewById(R.id.layout_mode_list_challengeButton);
		levelModeButton.setOnClickListener(new LevelModeClickListener(this));
		if (!isRussian) levelModeButton.setTypeface(typeface);
		GridView grid = (GridView) findViewById(R.id.level_select_grid);
		levelAdapter = new LevelGridAdapter(this);
		grid.setAdapter(levelAdapter);												
		// The 10x10 button is shown and wired to ModeSelectionStartListener only on large or
		// xlarge screens; smaller screens keep it as the layout defines it.
		if (isLargeScreen()) {
		Button largeLevelButton = (Button) findViewById(R.id.large_level_button);
		if (!isRussian) largeLevelButton.setTypeface(typeface);
		largeLevelButton.setText("10x10");
		largeLevelButton.setVisibility(View.VISIBLE);
		largeLevelButton.setOnClickListener(new ModeSelectionStartListener(this));
		
		
		if (selectedTab == 0) {
			TextView largeLevelHiScore = (TextView) findViewById(R.id.large_level_text);
			if (!isRussian) largeLevelHiScore.setTypeface(typeface);						
			
				largeLevelHiScore.setText("HI:"+highScores[10]+" ");				
				

		}
		}
		
		showWinterLogo();
		hideAdvertIfAdFree();

	}

	
	@Override
	protected AdRequest buildAdRequest() {
		return super.buildAdRequest();
	}
	@Override
	protected AdRequest buildInterstitialRequest() {
		return super.buildInterstitialRequest();
	}
	
	/**
	 * Only switches to the holiday logo and snow; outside the theme the logo and snow stay as the
	 * layout defines them.
	 */
	private void showWinterLogo() {
		if (isWinterThemeOn()) {
			((ImageView) findViewById(R.id.layout_main_logo))
					.setImageResource(R.drawable.logo_christmas);
			((ImageView) findViewById(R.id.image_snow))
					.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Ad-free users get an INVISIBLE banner container, which keeps its space in the layout.
	 */
	private void hideAdvertIfAdFree() {
		advertLayout = findViewById(R.id.layout_advert);
		if (AppUtils.isAdFree(this))  {
			Log.d("facebook ads", "blocked");
			View advertBlockRef=findViewById(R.id.banner_container);
			advertBlockRef.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected boolean needsCustomLayout() {
		return true;
	}

	@SuppressLint("MissingSuperCall")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initActivity(savedInstanceState, 885, 0, 0);
		setContentView(R.layout.activity_mode_selection);

		// Scores and level names are loaded and the board is reset before setUpViews uses them.
		this.highScores = ScoreDatabase
				.getInstance(getApplicationContext()).getAllScores();
		this.gameModel = Board.getInstance();
		this.levelNames = this.gameModel.getLevelNames();
		this.gameModel.reset();
		setUpViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Same sizing rule as the main menu: e.g. 2560 px at density 3.5 is about 731 dp, above 720,
	 * so 90 dp, which is 315 px.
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

	/**
	 * Gives 0 when nothing is stored; prefs is created on first use and shared with
	 * isWinterThemeOn.
	 */
	private int readMelodyIndex() {
		if (prefs == null)
			prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getInt(melodyKey, 0);
	}

	/**
	 * The saved_state flag is cleared with commit, which writes synchronously, before the game
	 * screen is requested.
	 */
	final void startGame(int selection) {
		
			SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
			e.putBoolean("saved_state", false);
			e.commit();		
				this.startActivity(new Intent(getApplicationContext(), GameActivity.class));
				this.soundEnabled = false;
			// startActivity does not create the next screen right away, so the level chosen here is
			// set before GameActivity runs.
			this.gameModel.selectLevel(selection);
			this.finish();

}
	/**
	 * Child 1 is the flipper's second page; back there flips to the previous page instead of
	 * leaving. From the first page it opens MainActivity and finishes this screen.
	 */
	@Override
	public void onBackPressed() {
		if (this.flipper.getDisplayedChild() == 1) {
			this.flipper.showPrevious();
		} else {
			this.soundEnabled = false;
			this.startActivity(new Intent(getApplicationContext(),
					MainActivity.class));
			finish();

		}
	}
	/**
	 * The stored index must lie in 0 to 2 to pick one of the three loop tracks.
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
	 * Applies only in December, and then defaults to on unless false is stored under winterKey.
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

	// true for large and xlarge screens
	final boolean isLargeScreen() {
		Configuration config = getResources().getConfiguration();
		try {
			// The field is read by reflection, and any failure, such as a missing field, falls
			// through to false.
			Field f = config.getClass().getDeclaredField("screenLayout");
			// The mask keeps only the size bits, so a large screen with other layout flags still
			// equals SCREENLAYOUT_SIZE_LARGE.
			int screenSize = (f.getInt(config) & Configuration.SCREENLAYOUT_SIZE_MASK);
			return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE
					|| screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
		} catch (Exception ex) {
		}
		return false;
	}
	/**
	 * Sets the screen-fitted banner height before the base class loads, except for ad-free users
	 * or layouts without the slot.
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
}
