package com.rennenia.memory.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

import app.cache.ScoreDatabase;
import app.core.game.model.Board;
import app.core.game.model.Card;
import app.dialog.PausedDialog;
import app.dialog.ResultDialog;

/** Shared steps of the screen tests: a fresh process state, taps on cards, the shown dialog. */
final class GameTests {

	private GameTests() {
	}

	/** What a new process starts with: no score helper, no dialog, the board on defaults. */
	static void freshProcess() throws Exception {
		Field f = ScoreDatabase.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		PausedDialog.dismissPausedDialog();
		ResultDialog.dismissResultDialog();
		Board.getInstance().reset();
	}

	/** The board the mode screen would hand over. */
	static void choose(int mode, int level) {
		Board.getInstance().setMode((byte) mode);
		Board.getInstance().selectLevel(level);
	}

	static int partner(Card[] cards, int i) {
		for (int j = 0; j < cards.length; j++) {
			if (j != i && cards[j].getCardId() == cards[i].getCardId()) return j;
		}
		throw new AssertionError("no pair for " + i);
	}

	/** Two cards in play that are no pair. */
	static int[] missPair(GameActivity a) {
		int x = -1;
		for (int i = 0; i < a.cards.length; i++) {
			if (a.cards[i].isMatched()) continue;
			if (x < 0) x = i;
			else if (i != partner(a.cards, x)) return new int[] { x, i };
		}
		throw new AssertionError("no miss left");
	}

	static void tap(GameActivity a, int i) {
		a.cards[i].cardView.performClick();
	}

	/** Taps card i and its pair. */
	static void match(GameActivity a, int i) {
		tap(a, i);
		tap(a, partner(a.cards, i));
	}

	/** Matches every pair left, then lets the end of the board and the ad round run. */
	static void playToEnd(GameActivity a) {
		for (int i = 0; i < a.cards.length; i++) {
			if (!a.cards[i].isMatched()) match(a, i);
		}
		idle(12);
	}

	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}
}
