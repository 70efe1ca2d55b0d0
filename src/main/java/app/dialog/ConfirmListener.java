/*
 * Yes/no callbacks: onConfirm follows the yes button and onCancel the no button, each after the
 * dialog is dismissed.
 */
package app.dialog;

public interface ConfirmListener {
	
	void onConfirm();
	void onCancel();
	
}
