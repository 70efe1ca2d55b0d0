package app.core.game.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The one board of the process. Mode (0 single player, 1 two players, 2 challenge) and level index
 * are chosen on the mode screen; the game screen deals the board with newBoard, or rebuilds it
 * from a save with create and restoreCards. Levels 1-8 keep to 62 cards (one save word), levels 9
 * and 10 to 64..126 cards (two save words).
 */
public class Board {

	private static final int[] COLUMNS = { 3, 4, 4, 4, 5, 6, 6, 7, 8, 10 };
	private static final int[] ROWS = { 4, 4, 5, 6, 6, 6, 7, 8, 8, 10 };
	/** Levels on the grid; the last level (10x10) has a button of its own. */
	private static final int GRID_LEVELS = 9;
	private static final int FACES = 50;
	private static final int PAIR_POINTS = 10;
	private static final int COMBO_POINTS = 5;
	private static final int COMBO_TIME = 3000;
	private static final int TIME_PER_CARD = 3000;

	private static Board instance;

	private BoardListener listener;
	private byte mode;
	private int levelIndex;
	private Card[] cards = new Card[0];
	private int cardsLeft;
	private int matchedPairs;
	private int player1Score;
	private int player2Score;
	private boolean player2Turn;
	private int streak;
	private int result = 1;
	private boolean started;
	private int openCard = -1;
	private int missFirst = -1;
	private int missSecond = -1;

	public static Board getInstance() {
		if (instance == null) {
			instance = new Board();
		}
		return instance;
	}

	/**
	 * Deals the chosen level as shuffled pairs, all face down. Points are kept, since a challenge
	 * carries its total from level to level.
	 */
	public static Board newBoard() {
		Board b = getInstance();
		int count = b.getRows() * b.getColumns();
		List<Integer> faces = new ArrayList<Integer>();
		for (int i = 1; i <= FACES; i++) {
			faces.add(i);
		}
		Collections.shuffle(faces);
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < count / 2; i++) {
			ids.add(faces.get(i));
			ids.add(faces.get(i));
		}
		Collections.shuffle(ids);
		b.cards = new Card[count];
		for (int i = 0; i < count; i++) {
			b.cards[i] = new Card(b, ids.get(i), true);
		}
		b.cardsLeft = count;
		b.matchedPairs = 0;
		b.newTurn();
		return b;
	}

	/**
	 * Rebuilds the board from a save: level is getLevel(), matchedCount getMatchedCount(). The
	 * cards follow through restoreCards. The screen size does not change the board.
	 */
	public static Board create(int level, int matchedCount, boolean player2Turn,
			boolean largeScreen, int score1, int score2) {
		Board b = getInstance();
		b.levelIndex = level - 1;
		b.newTurn();
		b.matchedPairs = matchedCount;
		b.player2Turn = player2Turn;
		b.player1Score = score1;
		b.player2Score = score2;
		b.started = true;
		return b;
	}

	private void newTurn() {
		player2Turn = false;
		streak = 0;
		result = 1;
		started = false;
		openCard = -1;
		missFirst = -1;
		missSecond = -1;
	}

	public void setListener(BoardListener listener) {
		this.listener = listener;
	}

	/** Labels of the grid levels, "columns x rows". */
	public String[] getLevelNames() {
		String[] names = new String[GRID_LEVELS];
		for (int i = 0; i < GRID_LEVELS; i++) {
			names[i] = COLUMNS[i] + "x" + ROWS[i];
		}
		return names;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	public byte getGameType() {
		return mode;
	}

	/** The level index: 0..8 from the grid, 9 for 10x10. */
	public void selectLevel(int index) {
		levelIndex = index;
	}

	/** Back to a single-player first level with no points and no cards. */
	public void reset() {
		mode = 0;
		levelIndex = 0;
		player1Score = 0;
		player2Score = 0;
		cards = new Card[0];
		cardsLeft = 0;
		matchedPairs = 0;
		newTurn();
	}

	/** Plays again from no points; a challenge starts over at its first level. */
	public void resetGame() {
		player1Score = 0;
		player2Score = 0;
		if (mode == 2) {
			levelIndex = 0;
		}
		newTurn();
	}

	/** The next level; resetPoints is false in a challenge, which keeps its total. */
	public void prepareNextGame(boolean resetPoints) {
		levelIndex++;
		if (resetPoints) {
			player1Score = 0;
			player2Score = 0;
		}
		newTurn();
	}

	/** The live cards, row-major. */
	public Card[] getCards() {
		return cards;
	}

	/** Takes the restored cards; cardsLeft counts those still in play. */
	public void restoreCards(Card[] cards, int cardsLeft) {
		this.cards = cards;
		this.cardsLeft = cardsLeft;
	}

	public int getRows() {
		return ROWS[levelIndex];
	}

	public int getColumns() {
		return COLUMNS[levelIndex];
	}

	/** Level number 1..10, also the level's high score slot. */
	public int getLevel() {
		return levelIndex + 1;
	}

	public boolean hasNextLevel() {
		return levelIndex < GRID_LEVELS - 1;
	}

	/** Countdown in milliseconds for the single player and challenge modes. */
	public int getTimeLimit() {
		return getRows() * getColumns() * TIME_PER_CARD;
	}

	/**
	 * A tap on card index. A missed pair still face up is turned down first. A match scores for
	 * the player to move (a combo of two or more in a row earns more points and time); in the
	 * two-player mode a miss passes the turn.
	 */
	public void selectCard(int index) {
		if (cardsLeft == 0 || index < 0 || index >= cards.length || cards[index].matched
				|| index == openCard) {
			return;
		}
		if (missFirst >= 0) {
			listener.setCardFaceUp(missFirst, false);
			listener.setCardFaceUp(missSecond, false);
			missFirst = -1;
			missSecond = -1;
		}
		started = true;
		if (openCard < 0) {
			openCard = index;
			listener.onCardTurnedUp(index);
			return;
		}
		int first = openCard;
		openCard = -1;
		if (cards[first].getCardId() == cards[index].getCardId()) {
			cards[first].matched = true;
			cards[index].matched = true;
			cardsLeft -= 2;
			matchedPairs++;
			streak++;
			int points = PAIR_POINTS + (streak >= 2 ? COMBO_POINTS : 0);
			if (player2Turn) {
				player2Score += points;
			} else {
				player1Score += points;
			}
			listener.onPairSelected(first, index);
			if (streak >= 2) {
				listener.onTimeBonus(COMBO_TIME);
			}
			fireScore();
			if (cardsLeft == 0) {
				result = 0;
				listener.onBoardComplete();
			}
		} else {
			listener.onCardTurnedUp(index);
			missFirst = first;
			missSecond = index;
			streak = 0;
			if (mode == 1) {
				player2Turn = !player2Turn;
			}
			fireScore();
		}
	}

	private void fireScore() {
		listener.updateScoreboard(player1Score, player2Score, player2Turn, cardsLeft);
	}

	public boolean isPlayer2Turn() {
		return player2Turn;
	}

	public boolean hasStarted() {
		return started;
	}

	public int getCardsLeft() {
		return cardsLeft;
	}

	/** Pairs found on this board. */
	public int getMatchedCount() {
		return matchedPairs;
	}

	public int getPlayer1Score() {
		return player1Score;
	}

	public int getPlayer2Score() {
		return player2Score;
	}

	/** Adds to player 1 (the overtime penalty) and shows the new score. */
	public void addPoints(int delta) {
		player1Score += delta;
		fireScore();
	}

	/** 0 when the board was completed, otherwise the round failed. */
	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
