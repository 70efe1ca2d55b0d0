/*
 * Pause dialog callbacks: exitGame for the exit button and resumeGame for resume; the dialog does
 * not dismiss itself for either.
 */
package app.dialog;

public interface PauseListener {

	void exitGame();
	void resumeGame();
	
}
