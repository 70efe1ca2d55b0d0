package app.core.game.model;

import android.view.View;
import android.widget.ImageView;

import com.rennenia.memoryfood.R;

/**
 * One card. Two cards with the same cardId (1..50) form a pair; cardId n shows the drawable
 * card_face_n. cardView is set by the game screen and stays null for a board that is not shown.
 */
public class Card {

	public ImageView cardView;
	final Board board;
	private final int cardId;
	boolean matched;

	/** inPlay is false for a card whose pair is already found. */
	public Card(Board board, int cardId, boolean inPlay) {
		this.board = board;
		this.cardId = cardId;
		this.matched = !inPlay;
	}

	public int getCardId() {
		return cardId;
	}

	public boolean isMatched() {
		return matched;
	}

	/** Shows the face (the tapped card, or every card for the reveal cheat). */
	public void turnFaceUp() {
		setFaceUp(true);
	}

	/** Face image when true, the card back otherwise. */
	public void setFaceUp(boolean faceUp) {
		if (cardView == null) return;
		int face = cardView.getResources().getIdentifier("card_face_" + cardId, "drawable",
				cardView.getContext().getPackageName());
		cardView.setBackgroundResource(faceUp ? face : R.drawable.card);
	}

	/** A found pair leaves the table; the empty cell keeps the grid in place. */
	public void showMatched() {
		if (cardView != null) {
			cardView.setVisibility(View.INVISIBLE);
		}
	}
}
