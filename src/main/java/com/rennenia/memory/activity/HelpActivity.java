/*
 * Shows the help screen for the game modes. It applies custom fonts except in Russian locales,
 * hides the banner for ad-free users and sizes it from the screen height for others. It supplies
 * the chosen background melody through getValue, and the back key always leads to mode selection.
 */
package com.rennenia.memory.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennenia.applib.activity.AlertBaseActivity;
import com.rennenia.applib.activity.ValueSupplier;
import app.config.AppUtils;
import com.rennenia.memoryfood.R;
import com.google.android.gms.ads.AdRequest;

public class HelpActivity extends AlertBaseActivity implements ValueSupplier {

private SharedPreferences prefs;
private String melodyKey="MELODY_ID";

/**
 * Stored melody index, defaulting to 0; prefs is fetched on first use.
 */
private int readMelodyIndex(){
	if (prefs == null) {
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	}
	int melodyId = prefs.getInt(melodyKey, 0);
    return melodyId;
}
	
private android.view.View advertLayout;
	
/**
 * For ad-free users only the inner banner container is made invisible, so the advert layout keeps
 * its space.
 */
private void hideAdvertIfAdFree()
{
    this.advertLayout = findViewById(R.id.layout_advert);
	if (AppUtils.isAdFree(this)) {

		Log.d("facebook ads", "blocked");
		findViewById(R.id.banner_container).setVisibility(View.INVISIBLE);
	}
}

/**
 * Same sizing as the game screen: a 1920 px tall screen at density 2.625 is 731 dp, giving a 90 dp
 * banner of 236 px.
 */
private int getBannerHeight(){
/* Banner height in dp by screen height in dp:
 * above 720 -> 90, below 400 -> 32, otherwise 50
*/
	android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
    int screenHeightDp = Math.round( metrics.heightPixels / metrics.density);
	int bannerHeightDp = 50;
	if (screenHeightDp > 720){
		bannerHeightDp = 90;
	} else if (screenHeightDp < 400){
		bannerHeightDp = 32;
	}
		
    int bannerHeightPx = Math.round( android.util.TypedValue.applyDimension(
	android.util.TypedValue.COMPLEX_UNIT_DIP, bannerHeightDp, metrics) );
    return bannerHeightPx;
}

private void setUpViews()
{
	Typeface typeface;
	String locale = getResources().getConfiguration().locale.toString();
	// Non-Russian locales get one font for the four text views and another for the three mode
	// buttons.
	if (!locale.contains("ru")) {
		typeface = Typeface.createFromAsset(getAssets(), "kabeln.TTF");
		((TextView)findViewById(R.id.textView1)).setTypeface(typeface);
		((TextView)findViewById(R.id.textView2)).setTypeface(typeface);
		((TextView)findViewById(R.id.textView3)).setTypeface(typeface);
		((TextView)findViewById(R.id.textView4)).setTypeface(typeface);

		typeface = Typeface.createFromAsset(getAssets(), "kabelu.TTF");
		((Button)findViewById(R.id.layout_help_list_singleButton)).setTypeface(typeface);
		((Button)findViewById(R.id.layout_help_list_multiButton)).setTypeface(typeface);
		((Button)findViewById(R.id.layout_help_list_challengeButton)).setTypeface(typeface);
	}
	hideAdvertIfAdFree();
}

@Override
protected boolean needsCustomLayout()
{
	return true;
}

@Override
protected void loadBannerOrFallback() {

    android.view.View advertLayout = findViewById(R.id.layout_advert);
    if (advertLayout != null && !AppUtils.isAdFree(this)) {
        int height = getBannerHeight();
        advertLayout.getLayoutParams().height = height;
    }
	super.loadBannerOrFallback();
}

@Override
protected void onDestroy() {
	super.onDestroy();
}

@Override
protected AdRequest buildAdRequest() {
	return super.buildAdRequest();
}

@Override
protected AdRequest buildInterstitialRequest() {
	return super.buildInterstitialRequest();
}

@Override
public int getValue() {
	int melodyId = readMelodyIndex();
    // Maps the stored melody index 0, 1 or 2 to a game loop resource.
    return new int[]{R.raw.gameloop1, R.raw.gameloop2, com.rennenia.memoryfood.R.raw.gameloop3}[melodyId];
}
	
@Override
@SuppressLint("MissingSuperCall")
protected void onCreate(Bundle savedInstanceState)
{
	// initActivity stands in for super.onCreate and must run before the layout is set.
	super.initActivity(savedInstanceState, 885, 0, 0);
	
	setContentView(R.layout.activity_help);
	setUpViews();
}

@Override
public void onBackPressed() {
	// Back always opens mode selection and closes this screen rather than returning to whatever
	// was below it.
	Intent intent = new Intent(getApplicationContext(), ModeSelectionActivity.class);
	startActivity(intent);
	soundEnabled = false;
	finish();
}
	
}
