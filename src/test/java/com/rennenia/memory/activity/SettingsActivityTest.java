package com.rennenia.memory.activity;

import static com.rennenia.memory.activity.GameTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.rennenia.memoryfood.R;

import app.cache.ScoreDatabase;
import app.config.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Test
	public void settingsStoreEveryChoiceAndResetScoresAfterConfirm() throws Exception {
		freshProcess();
		Context ctx = RuntimeEnvironment.getApplication();
		ScoreDatabase.getInstance(ctx).updateScore(4, 90);
		SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		boolean sound = AppUtils.isSoundEnabled(ctx);

		((android.widget.Spinner) a.findViewById(R.id.spinnerMelody)).setSelection(2);
		idle(1);
		assertEquals(R.raw.gameloop3, a.getValue());
		a.musicCheck.performClick();
		assertFalse(AppUtils.isMusicEnabled(ctx));
		a.soundCheck.performClick();
		assertNotEquals(sound, AppUtils.isSoundEnabled(ctx));
		a.analyticsCheck.performClick();
		assertFalse(AppUtils.isAnalyticsEnabled(ctx, true));

		a.findViewById(R.id.buttonReset).performClick();
		dialog().findViewById(R.id.toastNo).performClick();
		assertEquals(90, ScoreDatabase.getInstance(ctx).getScore(4));
		a.findViewById(R.id.buttonReset).performClick();
		dialog().findViewById(R.id.toastYes).performClick();
		assertEquals(0, ScoreDatabase.getInstance(ctx).getScore(4));
	}
}
