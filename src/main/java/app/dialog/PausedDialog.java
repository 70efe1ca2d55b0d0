/*
 * Keeps at most one pause dialog through a static instance. showPausedDialog does nothing while
 * one exists. dismissPausedDialog closes it and clears the slot, so the next show builds a new
 * one. The buttons only forward to PauseListener, so the caller must call dismissPausedDialog, for
 * example on resume.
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

public class PausedDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * Holds the shown dialog, and with it its Context, until dismissPausedDialog clears it.
	 */
	private static PausedDialog instance = null;
	private PauseListener listener;

	public static void showPausedDialog(Context context, PauseListener listener) {
		// A second call while a dialog exists is ignored, including the listener it passes.
		if (instance == null) {
			instance = new PausedDialog(context, listener);
			instance.show();
		}
	}

	public static void dismissPausedDialog() {
		if (instance != null) {
			instance.dismiss();
			instance = null;
		}
	}

	private PausedDialog(Context context, PauseListener listener) {
		super(context);
		this.listener = listener;

		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_paused);
		// Not cancelable, so the back key leaves the dialog open.
		setCancelable(false);

		setupViews(context);
	}

	private void setupViews(Context context) {
		Button btnExit = (Button) findViewById(R.id.toastExit);
		btnExit.setOnClickListener(this);
		Button btnResume = (Button) findViewById(R.id.toastResume);
		btnResume.setOnClickListener(this);
		if (supportsCustomFont()) {
			((TextView) findViewById(R.id.text_game_paused)).setTypeface(typeface);
			btnExit.setTypeface(typeface);
			btnResume.setTypeface(typeface);
		}
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			if (v.getId() == R.id.toastResume) {
				// No dismiss here; the dialog stays up until dismissPausedDialog is called.
				listener.resumeGame();
			} else if (v.getId() == R.id.toastExit) {
				listener.exitGame();
			}
		}
	}

}
