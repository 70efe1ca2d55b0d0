package app.core.game.model;

/**
 * Callbacks from the Board to the screen that shows it. Indexes are card positions (row-major,
 * row * columns + column), not pair ids.
 */
public interface BoardListener {

	/** A tapped card is turned up: the first card of a turn, or a second card that misses. */
	void onCardTurnedUp(int index);

	/** The second card matched the first; both are already matched in the model. */
	void onPairSelected(int first, int second);

	/** Turns a card up or down; a missed pair is turned down on the next tap. */
	void setCardFaceUp(int index, boolean faceUp);

	/** Both scores, whether player 2 is to move, and the cards left. */
	void updateScoreboard(int player1Score, int player2Score, boolean player2Turn, int cardsLeft);

	/** A combo earned this many milliseconds. */
	void onTimeBonus(int time);

	/** Every pair is matched; fired once, after scores and result are final. */
	void onBoardComplete();

	void onBoardChanged(int p1, int p2);
}
