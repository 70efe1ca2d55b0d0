/*
 * Drives GameActivity through whole boards with the shared GameTests steps: choose sets the
 * board's mode and level, taps go to cards by index, and idle advances the main looper. Each test
 * then reads the board, the timer, the latest dialog and the score database. Every test starts
 * from freshProcess, so singletons left by an earlier test cannot leak in. Every launched activity
 * is recorded, so its timer can be stopped afterwards along with any paused or result dialog.
 */
package com.rennenia.memory.activity;

import static com.rennenia.memory.activity.GameTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.rennenia.memoryfood.R;

import app.cache.ScoreDatabase;
import app.dialog.PausedDialog;
import app.dialog.ResultDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * A test may launch two activities (next level, restore), so all of them are kept.
	 */
	private final List<GameActivity> started = new ArrayList<GameActivity>();

	@Before
	public void setUp() throws Exception {
		freshProcess();
	}

	@After
	public void stopTimers() {
		// This also runs after a failed test, stopping timers that test left running.
		for (GameActivity a : started) a.timer.stop();
		PausedDialog.dismissPausedDialog();
		ResultDialog.dismissResultDialog();
	}

	private ActivityController<GameActivity> launch() {
		// setup() runs the activity from create to visible before any tap.
		ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
		started.add(c.get());
		return c;
	}

	private static ScoreDatabase scores() {
		return ScoreDatabase.getInstance(RuntimeEnvironment.getApplication());
	}

	private static int imageOf(Dialog d) {
		// getCreatedFromResId gives the drawable resource the image came from, so it compares
		// directly with R.drawable ids.
		return shadowOf(((ImageView) d.findViewById(R.id.result_image)).getDrawable()).getCreatedFromResId();
	}

	private static int backOf(GameActivity a, int i) {
		// The background tells face from back: a face is card_face_<id>, the back is
		// R.drawable.card.
		return shadowOf(a.cards[i].cardView.getBackground()).getCreatedFromResId();
	}

	private static String nextScreen(GameActivity a) {
		// This takes the next started intent off Robolectric's queue, so each call sees a
		// different start.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void singlePlayerBoardEndsWithTimeBonusResultAndHighScore() {
		choose(0, 0);
		GameActivity a = launch().get();
		// Level 0 deals 12 cards, that is six pairs.
		assertEquals(12, a.cards.length);
		playToEnd(a);
		Dialog d = dialog();
		assertTrue(d instanceof ResultDialog);
		int stored = scores().getScore(1);
		// Six matches at 10 points each give 60, so a stored score above 85 needs the time bonus
		// on top.
		assertTrue(stored > 85);
		// The text is the label, a space, the score and a trailing space.
		assertEquals(getString(R.string.text_points) + " " + stored + " ", text(d, R.id.res_text1));
		assertEquals(R.drawable.complete, imageOf(d));
	}

	@Test
	public void twoPlayersSwitchOnMissKeepTurnOnMatchAndSeeTheWinner() {
		choose(1, 0);
		GameActivity a = launch().get();
		int[] miss = missPair(a);
		tap(a, miss[0]);
		tap(a, miss[1]);
		// Right after a miss, the second card still shows its face.
		assertEquals("card_face_" + a.cards[miss[1]].getCardId(),
				a.getResources().getResourceEntryName(backOf(a, miss[1])));
		assertTrue(a.board.isPlayer2Turn());
		assertEquals(Color.RED, ((android.widget.TextView) a.findViewById(R.id.text2_2)).getCurrentTextColor());
		match(a, miss[0]);
		// After the next match, the missed card has been turned back.
		assertEquals(R.drawable.card, backOf(a, miss[1]));
		assertTrue(a.board.isPlayer2Turn());
		// The match scores 10 for player 2, who keeps the turn.
		assertEquals(10, a.board.getPlayer2Score());
		playToEnd(a);
		String p2 = getString(R.string.text_player2);
		// Player 2 keeps the turn through every match, so all six pairs go to player 2 (60 to 0).
		assertEquals(p2 + " " + getString(R.string.text_win) + "  ", text(dialog(), R.id.res_text4));
	}

	@Test
	public void challengeEarnsTimeKeepsItsTotalAndFailsWhenTimeIsUp() throws Exception {
		choose(2, 0);
		ActivityController<GameActivity> c = launch();
		GameActivity a = c.get();
		match(a, 0);
		int before = a.timer.getTimeLeft();
		// If card 1 was card 0's partner it is already matched, so card 2 is used instead.
		match(a, a.cards[1].isMatched() ? 2 : 1);
		assertTrue(a.timer.getTimeLeft() > before + 2000);
		playToEnd(a);
		int total = a.board.getPlayer1Score();
		dialog().findViewById(R.id.button_res_next).performClick();
		assertEquals(GameActivity.class.getName(), nextScreen(a));
		// The first activity is torn down before the next level starts, as leaving the screen
		// would.
		c.pause().stop().destroy();

		GameActivity next = launch().get();
		// The next button moved to level 2, and getLevel counts from 1.
		assertEquals(2, next.board.getLevel());
		assertEquals(total, next.board.getPlayer1Score());
		// This pushes the time left far below zero. A short real wait plus 12 s of looper time let
		// the level end as failed.
		next.timer.addTime(-60000);
		Thread.sleep(300);
		idle(12);
		Dialog d = dialog();
		assertEquals(R.drawable.failed, imageOf(d));
		assertEquals(View.GONE, d.findViewById(R.id.button_res_next).getVisibility());
		// The challenge total lands in score slot 0.
		assertEquals(total, scores().getScore(0));
	}

	@Test
	public void pauseResumesAndQuitKeepsSinglePlayerPoints() {
		choose(0, 0);
		GameActivity a = launch().get();
		match(a, 0);
		a.onBackPressed();
		assertTrue(a.timer.isPaused());
		dialog().findViewById(R.id.toastResume).performClick();
		assertFalse(a.timer.isPaused());
		a.onBackPressed();
		dialog().findViewById(R.id.toastExit).performClick();
		// Quitting keeps the 10 points of the one match.
		assertEquals(10, scores().getScore(1));
		assertEquals(ModeSelectionActivity.class.getName(), nextScreen(a));
	}

	@Test
	public void pausedGameIsRestoredWithItsModeInANewActivity() throws Exception {
		choose(1, 0);
		ActivityController<GameActivity> c = launch();
		GameActivity a = c.get();
		match(a, 0);
		int first = partner(a.cards, 0);
		int[] miss = missPair(a);
		tap(a, miss[0]);
		tap(a, miss[1]);
		// Pausing and stopping saves the game. freshProcess then clears the board and dialogs, so
		// the new activity has to rebuild everything from the save.
		c.pause().stop();
		freshProcess();

		GameActivity b = launch().get();
		assertEquals(1, b.board.getGameType());
		assertTrue(b.board.isPlayer2Turn());
		assertEquals(Color.RED, ((android.widget.TextView) b.findViewById(R.id.text2_2)).getCurrentTextColor());
		assertEquals(10, b.board.getPlayer1Score());
		// 12 cards minus one matched pair leaves 10.
		assertEquals(10, b.board.getCardsLeft());
		assertEquals(View.INVISIBLE, b.cards[first].cardView.getVisibility());
		// A restored unfinished game comes back paused.
		assertTrue(dialog() instanceof PausedDialog);
		dialog().findViewById(R.id.toastResume).performClick();
		match(b, miss[0]);
		assertEquals(10, b.board.getPlayer2Score());
	}

	@Test
	public void finishedGameIsRestoredWithItsResult() throws Exception {
		choose(1, 0);
		ActivityController<GameActivity> c = launch();
		playToEnd(c.get());
		c.pause().stop();
		Dialog shown = dialog();
		freshProcess();

		launch();
		// The result must be a new dialog built from the save, not the one shown before.
		assertTrue(dialog() instanceof ResultDialog && dialog() != shown);
		assertEquals(R.drawable.complete, imageOf(dialog()));
	}

	@Test
	public void aSaveThatCannotBeRestoredLeavesForModeSelection() {
		android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putBoolean("saved_state", true).putInt("save_state_game", 15 << 5).commit();
		GameActivity a = launch().get();
		assertTrue(a.isFinishing());
		assertEquals(ModeSelectionActivity.class.getName(), nextScreen(a));
	}

	private static String getString(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
