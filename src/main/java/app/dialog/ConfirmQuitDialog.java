/*
 * Shows a yes/no dialog, using either the quit question resource or a question the caller
 * supplies, and reports the choice to a ConfirmListener. The constructor makes the window
 * transparent and undimmed, removes the title and inflates the layout. It then wires both buttons
 * to this class and applies BaseDialog's font when the locale allows it. A click dismisses the
 * dialog before calling the listener. With a null listener, clicks do nothing and the dialog stays
 * open.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rennenia.memoryfood.R;

public class ConfirmQuitDialog extends BaseDialog implements View.OnClickListener {

	private ConfirmListener listener;

	public static void showQuitConfirm(Context context, ConfirmListener listener) {
		new ConfirmQuitDialog(context, listener).show();
	}
	
	public static void showCustomConfirm(Context context, ConfirmListener listener, String question) {
		new ConfirmQuitDialog(context, listener, question).show();
	}

	private ConfirmQuitDialog(Context context, ConfirmListener listener) {
		this(context, listener, context.getString(R.string.game_quit_ask));
	}

	private ConfirmQuitDialog(Context context, ConfirmListener listener, String text) {
		super(context);
		Window w = getWindow();
		w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undarkened.
		w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_areyousure);
		// Not cancelable, so the back key cannot close it and only the two buttons end it.
		setCancelable(false);

		this.listener = listener;

		setupViews(context, text);
	}

	private void setupViews(Context context, String text) {
		TextView question = (TextView) findViewById(R.id.toast_ask);
		question.setText(text);
		// The title view only receives the font; its text comes from the layout.
		TextView title = (TextView) findViewById(R.id.toast_title);
		Button buttonYes = (Button) findViewById(R.id.toastYes);
		buttonYes.setOnClickListener(this);
		Button buttonNo = (Button) findViewById(R.id.toastNo);
		buttonNo.setOnClickListener(this);
		if (supportsCustomFont()) {
			question.setTypeface(typeface);
			title.setTypeface(typeface);
			buttonYes.setTypeface(typeface);
			buttonNo.setTypeface(typeface);
		}
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			if (v.getId() == R.id.toastYes) {
				// The dialog is dismissed first, so it is already closed when the listener runs.
				dismiss();
				listener.onConfirm();
			} else if (v.getId() == R.id.toastNo) {
				dismiss();
				listener.onCancel();
			}
		}
	}
}
