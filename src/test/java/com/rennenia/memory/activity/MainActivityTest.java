/*
 * Starts MainActivity as the launcher would. The tests check that the start button leads to
 * ModeSelectionActivity, and that the about button shows an AboutDialog with the version, which
 * closes on its close button.
 */
package com.rennenia.memory.activity;

import static com.rennenia.memory.activity.GameTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.rennenia.memoryfood.R;

import app.dialog.AboutDialog;

/** The start: the launcher opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static MainActivity launch() {
		Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity a = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		// Five seconds of main-looper time let delayed startup work finish before any check.
		idle(5);
		return a;
	}

	@Test
	public void launcherShowsTheMainMenuAndPlayOpensModeSelection() {
		MainActivity a = launch();
		assertTrue(a.findViewById(R.id.button_start).isShown());
		a.findViewById(R.id.button_start).performClick();
		// Robolectric only records the started intent, so the check is on its target class.
		assertEquals(ModeSelectionActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutShowsTheVersionAndCloses() {
		MainActivity a = launch();
		a.findViewById(R.id.button_about).performClick();
		Dialog d = dialog();
		assertTrue(d instanceof AboutDialog);
		// Only the " 1.0." part of the version is checked.
		assertTrue(text(d, R.id.about_version).contains(" 1.0."));
		d.findViewById(R.id.about_us_close).performClick();
		assertFalse(d.isShowing());
	}
}
