/*
 * Checks SettingsActivity through its own views. Each control (melody, music, sound, analytics) is
 * checked against what AppUtils reads back, and a score reset is checked both cancelled and
 * confirmed. A second test plays the hidden gesture as raw touch events on the window, then builds
 * two games in a row, and expects the first to show its card faces and the second to show card
 * backs.
 */
package com.rennenia.memory.activity;

import static com.rennenia.memory.activity.GameTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.rennenia.memoryfood.R;

import app.cache.ScoreDatabase;
import app.config.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Test
	public void settingsStoreEveryChoiceAndResetScoresAfterConfirm() throws Exception {
		freshProcess();
		Context ctx = RuntimeEnvironment.getApplication();
		// A known score, 90 in slot 4, shows whether the reset touched it.
		ScoreDatabase.getInstance(ctx).updateScore(4, 90);
		SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The starting sound setting is read first, so the check below only needs it to flip.
		boolean sound = AppUtils.isSoundEnabled(ctx);

		((android.widget.Spinner) a.findViewById(R.id.spinnerMelody)).setSelection(2);
		idle(1);
		// Spinner position 2 selects R.raw.gameloop3.
		assertEquals(R.raw.gameloop3, a.getValue());
		a.musicCheck.performClick();
		assertFalse(AppUtils.isMusicEnabled(ctx));
		a.soundCheck.performClick();
		assertNotEquals(sound, AppUtils.isSoundEnabled(ctx));
		a.analyticsCheck.performClick();
		assertFalse(AppUtils.isAnalyticsEnabled(ctx, true));

		a.findViewById(R.id.buttonReset).performClick();
		dialog().findViewById(R.id.toastNo).performClick();
		// Answering no leaves the 90 in place.
		assertEquals(90, ScoreDatabase.getInstance(ctx).getScore(4));
		a.findViewById(R.id.buttonReset).performClick();
		dialog().findViewById(R.id.toastYes).performClick();
		assertEquals(0, ScoreDatabase.getInstance(ctx).getScore(4));
	}

	private static void touch(View screen, int action, float x) {
		// Every event lands at (x, 400) with the current uptime as both down and event time.
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 400, 0);
		screen.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The cheat gesture as a finger makes it on the screen: steps are long press, swipe right, tap, swipe left. */
	private static void gesture(View screen, String steps) {
		// Each step is a down and an up. 'L' holds 1 s of looper time before lifting, '>' moves
		// from x 50 to 250, '<' from 250 to 50, and 'T' stays at 50.
		for (char step : steps.toCharArray()) {
			float from = step == '<' ? 250 : 50;
			touch(screen, MotionEvent.ACTION_DOWN, from);
			if (step == 'L') idle(1);
			if (step == '>' || step == '<') touch(screen, MotionEvent.ACTION_MOVE, 300 - from);
			touch(screen, MotionEvent.ACTION_UP, step == '>' || step == '<' ? 300 - from : from);
		}
	}

	private static int cardShown(GameActivity g) {
		// The timer is stopped first so the built game leaves nothing running.
		g.timer.stop();
		return shadowOf(g.cards[0].cardView.getBackground()).getCreatedFromResId();
	}

	@Test
	public void cheatGestureShowsTheNextGamesCardsOnce() throws Exception {
		freshProcess();
		SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		View screen = a.getWindow().getDecorView();
		gesture(screen, ">T<L");
		// The same steps without a leading long press give no toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		gesture(screen, "L>T<L");
		assertEquals("Cheat Mode", ShadowToast.getTextOfLatestToast());

		choose(0, 0);
		GameActivity g = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertTrue(a.getResources().getResourceEntryName(cardShown(g)).startsWith("card_face_"));
		choose(0, 0);
		// The next game already shows card backs, so the faces were shown for one game only.
		assertEquals(R.drawable.card, cardShown(Robolectric.buildActivity(GameActivity.class).setup().get()));
	}
}
