/*
 * Drives the Board singleton in mode 1 at level 0 and records every listener callback as a string,
 * so the checks can assert order and arguments. The cases are taps on open or matched cards, a
 * missed pair, a combo of matches, and completion after the last score.
 */
package app.core.game.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The board's rules, through a listener that records the callbacks. */
public class BoardTest {

	private final List<String> calls = new ArrayList<String>();
	private Board board;

	@Before
	public void deal() {
		board = Board.getInstance();
		// The board is reset, its mode and level are set, and the static newBoard deals before the
		// listener is attached, so the deal itself leaves calls empty.
		board.reset();
		board.setMode((byte) 1);
		board.selectLevel(0);
		Board.newBoard();
		board.setListener(new BoardListener() {
			public void onCardTurnedUp(int i) { calls.add("open " + i); }
			public void onPairSelected(int a, int b) { calls.add("pair " + a + " " + b); }
			public void setCardFaceUp(int i, boolean up) { calls.add("face " + i + " " + up); }
			public void updateScoreboard(int p1, int p2, boolean p2Turn, int left) {
				calls.add("score " + p1 + " " + p2 + " " + p2Turn + " " + left);
			}
			public void onTimeBonus(int ms) { calls.add("bonus " + ms); }
			public void onBoardComplete() { calls.add("complete"); }
			public void onBoardChanged(int p1, int p2) { }
		});
	}

	/**
	 * Returns the index of the other card with the same card id, and throws if there is none.
	 */
	private int partner(int i) {
		Card[] cards = board.getCards();
		for (int j = 0; j < cards.length; j++) {
			if (j != i && cards[j].getCardId() == cards[i].getCardId()) return j;
		}
		throw new AssertionError();
	}

	/**
	 * Returns a card index that does not pair with i: 1, or 2 when 1 is i's partner.
	 */
	private int miss(int i) {
		return partner(i) == 1 ? 2 : 1;
	}

	@Test
	public void openAndMatchedCardsTakeNoTap() {
		board.selectCard(0);
		board.selectCard(0);
		assertEquals("[open 0]", calls.toString());
		int p = partner(0);
		board.selectCard(p);
		calls.clear();
		board.selectCard(p);
		board.selectCard(0);
		assertEquals("[]", calls.toString());
		assertTrue(board.getCards()[0].isMatched());
	}

	@Test
	public void missedPairIsTurnedBackOnNextTapAndPassesTheTurn() {
		int m = miss(0);
		board.selectCard(0);
		board.selectCard(m);
		assertTrue(board.isPlayer2Turn());
		calls.clear();
		board.selectCard(3);
		assertEquals("[face 0 false, face " + m + " false, open 3]", calls.toString());
		assertFalse(board.getCards()[0].isMatched());
	}

	@Test
	public void matchesInARowAreCombosUntilAMiss() {
		board.selectCard(0);
		int a = partner(0) == 1 ? 2 : 1;
		board.selectCard(partner(0));
		board.selectCard(a);
		board.selectCard(partner(a));
		// The first match scores 10 and the next one in a row scores 15, for 25. The last score
		// event shows 8 cards left, with player 1 still to play.
		assertEquals(25, board.getPlayer1Score());
		assertTrue(calls.contains("bonus 3000"));
		assertEquals("score 25 0 false 8", calls.get(calls.size() - 1));
		assertFalse(board.isPlayer2Turn());
	}

	@Test
	public void lastPairCompletesTheBoardAfterTheScore() {
		Card[] cards = board.getCards();
		for (int i = 0; i < cards.length; i++) {
			if (!cards[i].isMatched()) {
				board.selectCard(i);
				board.selectCard(partner(i));
			}
		}
		int n = calls.size();
		assertEquals("complete", calls.get(n - 1));
		// Six pairs matched in a row score 10 for the first plus 15 for each of the other five,
		// giving 85.
		assertEquals("score " + (10 + 5 * 15) + " 0 false 0", calls.get(n - 2));
		assertEquals(0, board.getResult());
		assertEquals(6, board.getMatchedCount());
	}
}
