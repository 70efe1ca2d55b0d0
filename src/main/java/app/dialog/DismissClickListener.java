/*
 * Dismisses the AboutDialog it was built with; the about dialog's close link uses it.
 */
package app.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	
	final AboutDialog dialog;

	DismissClickListener(AboutDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
