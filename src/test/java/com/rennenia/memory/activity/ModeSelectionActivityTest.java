/*
 * Builds ModeSelectionActivity on a fresh board and checks three things: the two-player level pick
 * hands the board to GameActivity, the level grid shows scores only on the single-player tab, and
 * help opens and goes back to mode selection.
 */
package com.rennenia.memory.activity;

import static com.rennenia.memory.activity.GameTests.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.rennenia.memoryfood.R;

import app.core.game.model.Board;

@RunWith(RobolectricTestRunner.class)
public class ModeSelectionActivityTest {

	private ModeSelectionActivity a;

	@Before
	public void setUp() throws Exception {
		// The board is reset before the screen is built, so the chosen mode and level come only
		// from the taps.
		freshProcess();
		a = Robolectric.buildActivity(ModeSelectionActivity.class).setup().get();
	}

	private String nextScreen() {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void twoPlayersPickALevelAndTheGameStartsThere() {
		a.findViewById(R.id.layout_mode_list_multiButton).performClick();
		idle(1);
		// Child 1 of the flipper is the level grid.
		assertEquals(1, a.flipper.getDisplayedChild());
		GridView grid = a.findViewById(R.id.level_select_grid);
		// Grid position 2 gives board level 3, since getLevel counts from 1.
		grid.getChildAt(2).findViewById(R.id.levelButton).performClick();
		assertEquals(GameActivity.class.getName(), nextScreen());
		assertEquals(1, Board.getInstance().getGameType());
		assertEquals(3, Board.getInstance().getLevel());
	}

	/**
	 * Opens a tab and checks that all 9 level cells show or hide their score label. Back then
	 * returns to the mode list for the next tab.
	 */
	private void chooseTab(int button, int labelVisibility) {
		a.findViewById(button).performClick();
		idle(1);
		GridView grid = a.findViewById(R.id.level_select_grid);
		assertEquals(9, grid.getChildCount());
		for (int i = 0; i < 9; i++) {
			assertEquals(labelVisibility, grid.getChildAt(i).findViewById(R.id.textSCORE).getVisibility());
		}
		a.onBackPressed();
		idle(1);
	}

	@Test
	public void levelGridShowsHighScoresForSinglePlayerOnly() {
		chooseTab(R.id.layout_mode_list_multiButton, View.INVISIBLE);
		chooseTab(R.id.layout_mode_list_singleButton, View.VISIBLE);
		// Going back to two players after single player checks that the labels are hidden again
		// and not carried over.
		chooseTab(R.id.layout_mode_list_multiButton, View.INVISIBLE);
	}

	@Test
	public void helpOpensAndBackReturnsToModeSelection() {
		a.findViewById(R.id.button_help).performClick();
		assertEquals(HelpActivity.class.getName(), nextScreen());
		// Robolectric does not start the intent, so the help screen is built by hand.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.onBackPressed();
		assertEquals(ModeSelectionActivity.class.getName(),
				shadowOf(help).getNextStartedActivity().getComponent().getClassName());
	}
}
