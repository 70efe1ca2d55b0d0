/*
 * Result dialog actions: exit, retry from the reverse button, and next level, whose button is
 * shown only when the board has another level.
 */
package app.dialog;

public interface ResultListener {
	
	void onExit();
	void onReverse();
	void onNext();
	
}
