/*
 * Settings screen. Checkboxes and a spinner start from the stored music, sound, analytics and
 * melody values and hand changes to listener classes, with the analytics box wired to
 * VibrateToggleListener. A reset button is wired to ClearScoresClickListener, and in December a
 * section toggles the holiday theme. saveMelody and saveWinterTheme write to default shared
 * preferences under the keys the menu screens read. Every touch also passes through a gesture
 * detector driven by CheatGestureListener, and back always returns to MainActivity.
 */
package com.rennenia.memory.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import com.rennenia.applib.activity.AlertBaseActivity;
import com.rennenia.applib.activity.ValueSupplier;
import com.rennenia.memoryfood.R;
import app.config.AppUtils;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SettingsActivity extends AlertBaseActivity implements ValueSupplier {

	/**
	 * Created in onCreate after setUpControls; dispatchTouchEvent calls it on every touch.
	 */
	private GestureDetector gestureDetector;
	CheckBox soundCheck, musicCheck, analyticsCheck;
	
	private SharedPreferences prefs;
	protected int cheatGestureStep;
	private Spinner melodySpinner;
	private CheckBox christmasCheck;
	private String melodyKey = "MELODY_ID";
	private static String winterKey ="WINTER_IS_COMMING";
	private boolean isRussian;
	private boolean isSpanish;
	private  View advertLayout;
	private Typeface typeface;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch goes to the detector created in onCreate through createGestureDetector, then on to
		// the screen, whose drawer takes the touches that would reach onTouchEvent.
		this.gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
	
	/**
	 * Writes the flag with a synchronous commit under winterKey, the key MainActivity and
	 * ModeSelectionActivity read for their logos.
	 */
	void saveWinterTheme(boolean enabled) {
		if (prefs == null)
			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		SharedPreferences.Editor e = this.prefs.edit();
		e.putBoolean(winterKey, enabled).commit();
	}

	/**
	 * Stores the index that getValue in each menu screen turns into a track, so it must lie in 0
	 * to 2.
	 */
	final void saveMelody(int melodyId) {
		if (prefs == null)
			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor e = this.prefs.edit();
		e.putInt(this.melodyKey, melodyId);
		e.commit();			
	}
	/**
	 * The section and its checkbox appear only in December, so christmasCheck stays null in other
	 * months. updateLogo still runs every month, which resets the plain logo outside December.
	 */
	private void updateWinterSection() {
		Calendar calendar = Calendar.getInstance();
		
		if(calendar.get(Calendar.MONTH)==Calendar.DECEMBER) {
			findViewById(R.id.winter_settings).setVisibility(View.VISIBLE);
			this.christmasCheck = (CheckBox) findViewById(R.id.christmas_toggle);
			
			// The box is checked before the listener is attached, so setting the stored state does
			// not fire ToggleRefreshListener.
			this.christmasCheck.setChecked(isWinterThemeOn());
	
			this.christmasCheck.setOnCheckedChangeListener(new ToggleRefreshListener(this));
		}
		updateLogo();
	}
	/**
	 * Same sizing rule as the menu screens: e.g. 480 px at density 1.5 is 320 dp, below 400, so 32
	 * dp, which is 48 px.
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
	@Override
	protected AdRequest buildAdRequest() {
		return super.buildAdRequest();
	}
	@Override
	protected AdRequest buildInterstitialRequest() {
		return super.buildInterstitialRequest();
	}
	/**
	 * Gives 0 when nothing is stored, and that value becomes the spinner's first selection.
	 */
	private int readMelodyIndex() {
		if (prefs == null)
			prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getInt(melodyKey, 0);
	}	
	/**
	 * Ad-free users get an INVISIBLE banner container, which keeps its space in the layout.
	 */
	private void hideAdvertIfAdFree() {
		advertLayout = findViewById(R.id.layout_advert);
		if (AppUtils.isAdFree(this)) {	
			View advertBlockRef=findViewById(R.id.banner_container);
			advertBlockRef.setVisibility(View.INVISIBLE);
		} 
	}	
	private void createGestureDetector() {
		this.gestureDetector = new GestureDetector(this,
				new CheatGestureListener(this));
	}

	/**
	 * Reads the locales, builds the melody spinner, sets each checkbox from stored values and
	 * wires the reset button. Only the first three melody names are listed, matching the three
	 * tracks getValue maps indices to, so the array resource needs at least three entries.
	 */
	private void setUpControls() {
		isRussian = getResources().getConfiguration().locale
				.toString().contains("ru");
		isSpanish = getResources().getConfiguration().locale
				.toString().contains("es");

		typeface = Typeface.createFromAsset(getAssets(),
				"kabelu.TTF"); // Create font

		this.melodySpinner = (Spinner) findViewById(R.id.spinnerMelody);
		String[] melodies = getResources().getStringArray(R.array.melody_names);
		List<String> melodySp = new ArrayList<String>();
		melodySp.add(melodies[0]);
		melodySp.add(melodies[1]);
		melodySp.add(melodies[2]);

		ArrayAdapter<String> melodyAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, melodySp);
		melodyAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.melodySpinner.setAdapter(melodyAdapter);
		this.melodySpinner.setSelection(readMelodyIndex());
		this.melodySpinner
				.setOnItemSelectedListener(new SettingsSpinnerListener(this));

		this.musicCheck = (CheckBox) findViewById(R.id.checkBoxMusic);
		// Each checkbox is set before its listener is attached, so loading stored values fires no
		// change handlers.
		this.musicCheck.setChecked(AppUtils.isMusicEnabled(getApplicationContext()));
		this.musicCheck
				.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this));
		this.soundCheck = (CheckBox) findViewById(R.id.checkBoxSound);
		this.soundCheck.setChecked(AppUtils.isSoundEnabled(getApplicationContext()));
		this.soundCheck
				.setOnCheckedChangeListener(new SoundToggleListener(this));
		this.analyticsCheck = (CheckBox) findViewById(R.id.analytics_toggle);
		this.analyticsCheck
				.setChecked(AppUtils.isAnalyticsEnabled(getApplicationContext(), true));

		this.analyticsCheck
				.setOnCheckedChangeListener(new VibrateToggleListener(this));
		
		Button resetButton = (Button) findViewById(R.id.buttonReset);
		resetButton.setOnClickListener(new ClearScoresClickListener(this));
		// The font applies only when the locale name contains neither "ru" nor "es".
		if (!isRussian)  if (!isSpanish) resetButton.setTypeface(typeface);
		
		hideAdvertIfAdFree();
	}

	/**
	 * Ignores the month, unlike the menu screens; updateWinterSection and updateLogo do the
	 * December check.
	 */
	private boolean isWinterThemeOn() {
		if (prefs == null)
			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return prefs.getBoolean(winterKey, true);
	}
	/**
	 * Sets the logo and the snow in both branches, so repeated calls follow the stored flag in
	 * either direction.
	 */
	final void updateLogo() {
		Calendar calendar = Calendar.getInstance();
		if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER
				&& isWinterThemeOn()) {

			((ImageView) findViewById(R.id.imageViewLogo))
					.setImageResource(R.drawable.logo_christmas);
			((ImageView) findViewById(R.id.image_snow))
					.setVisibility(View.VISIBLE);

		} else {
			((ImageView) findViewById(R.id.imageViewLogo))
					.setImageResource(R.drawable.logo);
			((ImageView) findViewById(R.id.image_snow))
					.setVisibility(View.INVISIBLE);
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
		setContentView(R.layout.activity_config);
		// Builds the controls first, then the gesture detector that dispatchTouchEvent needs.
		setUpControls();
		createGestureDetector();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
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
	@Override
	public int getValue() {
		int melodyIndex = readMelodyIndex();
		int[] melodies = new int[] {
				R.raw.gameloop1, R.raw.gameloop2,
				R.raw.gameloop3};
		
		return melodies[melodyIndex];
	}

	/**
	 * Opens MainActivity and finishes this screen instead of using the default back behaviour.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		this.soundEnabled = false;
		finish();
	}
	/**
	 * Rebuilds the winter section on every resume, so the checkbox reflects the stored flag and
	 * the current month.
	 */
	@Override
	protected void onResume() {
		super.onResume();	
		updateWinterSection();
	}
}
