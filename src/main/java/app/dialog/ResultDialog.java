/*
 * Shows the end-of-round summary for the board from Board.getInstance(), one dialog at a time
 * through a static instance. setupViews wires the exit and retry buttons and shows or hides next
 * depending on hasNextLevel. It then fills four text rows by game type: points and time, both
 * players' scores with a winner line, or level, time and total. Buttons call ResultListener
 * without dismissing. dismissResultDialog closes the dialog and frees the slot for the next
 * showResult.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.game.model.Board;

import com.rennenia.memoryfood.R;

public class ResultDialog extends BaseDialog implements View.OnClickListener {

	private static ResultDialog instance = null;
	private ResultListener listener;
	private TextView[] texts;

	public static void showResult(Context context, int secondsLeft, String minuteseconds,
			ResultListener listener) {
		// While a result dialog exists, later calls are ignored, together with their values and
		// listener.
		if (instance == null) {
			instance = new ResultDialog(context, secondsLeft, minuteseconds, listener);
			instance.show();
		}
	}

	private ResultDialog(Context context, int secondsLeft, String minuteseconds,
			ResultListener listener) {
		super(context);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_result);
		setCancelable(false);

		this.listener = listener;
		setupViews(context, secondsLeft, minuteseconds);
	}

	private void setupViews(Context context, int secondsLeft, String minuteseconds) {
		Board board = Board.getInstance();

		// The fill methods hide unused rows with INVISIBLE rather than GONE, so the rows keep
		// their space in the layout.
		texts = new TextView[4];
		texts[0] = (TextView) findViewById(R.id.res_text1);
		texts[1] = (TextView) findViewById(R.id.res_text2);
		texts[2] = (TextView) findViewById(R.id.res_text3);
		texts[3] = (TextView) findViewById(R.id.res_text4);

		Button[] buttons = new Button[3];
		buttons[0] = (Button) findViewById(R.id.button_res_exit);
		buttons[0].setOnClickListener(this);
		buttons[1] = (Button) findViewById(R.id.button_res_reverse);
		buttons[1].setOnClickListener(this);
		buttons[2] = (Button) findViewById(R.id.button_res_next);

		// The next button gets a click listener only when another level exists; otherwise it is
		// removed from the layout.
		if (board.hasNextLevel()) {
			buttons[2].setOnClickListener(this);
		} else {
			buttons[2].setVisibility(View.GONE);
		}

		// game mode: 0 single player, 1 two players, 2 levels
		switch (board.getGameType()) {
		// Any game type other than 0, 1 or 2 leaves all four rows with their layout text.
		case 0:
			fillPointsText(context, board, secondsLeft, minuteseconds);
			break;
		case 1:
			fillWinnerText(context, board);
			break;
		case 2:
			fillLevelText(context, board, minuteseconds);
			break;
		}
		// result 0 means the round was completed
		((ImageView) findViewById(R.id.result_image)).setImageResource(board.getResult() == 0 ? R.drawable.complete
				: R.drawable.failed);
		// The font goes to every row and button, including hidden ones.
		if (supportsCustomFont()) {
			for (TextView view : texts) {
				view.setTypeface(typeface);
			}
			for (Button button : buttons) {
				button.setTypeface(typeface);
			}
		}
	}

	private void fillWinnerText(Context context, Board board) {
		int player1 = board.getPlayer1Score();
		int player2 = board.getPlayer2Score();
		texts[0].setText(context.getString(R.string.text_player1) + " " + player1 + " ");
		texts[1].setText(context.getString(R.string.text_player2) + " " + player2 + " ");

		String winner = "";
		// Equal scores show the draw text; otherwise the higher player's label is followed by the
		// win text, so 7 against 5 names player 1.
		if (player1 == player2) {
			winner = context.getString(R.string.text_draw);
		} else {
			winner = ((player1 > player2) ? (context.getString(R.string.text_player1) + " ")
					: (context.getString(R.string.text_player2) + " "))
					+ context.getString(R.string.text_win) + " ";
		}
		texts[3].setText(winner + " ");
		// In two-player mode the third row is hidden and the winner appears in the fourth.
		texts[2].setVisibility(View.INVISIBLE);
	}

	/**
	 * The shown points add secondsLeft to the first player's points, e.g. 12 points with
	 * secondsLeft 3 shows 15.
	 */
	private void fillPointsText(Context context, Board board, int secondsLeft, String minuteseconds) {
		// points
		texts[0].setText(context.getString(R.string.text_points) + " "
				+ (board.getPlayer1Score() + secondsLeft) + " ");
		// Single-player mode shows only the first and third rows.
		texts[1].setVisibility(View.INVISIBLE);

		// time
		texts[2].setText(context.getString(R.string.text_time) + " " + minuteseconds + " ");
		texts[3].setVisibility(View.INVISIBLE);
	}

	private void fillLevelText(Context context, Board board, String minuteseconds) {
		// A failed level hides next even when another level exists. The fourth row shows text_go
		// with level plus one, so level 3 shows 4; with no next level the row is hidden. On
		// success the fourth row keeps its layout text.
		if (board.getResult() != 0) {
			((Button) findViewById(R.id.button_res_next)).setVisibility(View.GONE);
			if (board.hasNextLevel()) {
				texts[3].setText(context.getString(R.string.text_go) + " " + (board.getLevel() + 1) + " ");
			} else {
				texts[3].setVisibility(View.INVISIBLE);
			}
		}
		// level
		texts[0].setText(context.getString(R.string.text_level) + " " + board.getLevel() + " ");

		// time
		texts[1].setText(context.getString(R.string.text_time) + " " + minuteseconds + " ");

		// points
		texts[2].setText(context.getString(R.string.text_total) + " " + board.getPlayer1Score() + " ");
	}

	public static void dismissResultDialog() {
		if (instance != null) {
			// Dismissing and clearing the slot lets the next showResult build a fresh dialog.
			instance.dismiss();
			instance = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// With a null listener, clicks are ignored; in every case the dialog stays open until
			// dismissResultDialog.
			switch (v.getId()) {
			case R.id.button_res_reverse:
				listener.onReverse();
				break;
			case R.id.button_res_next:
				listener.onNext();
				break;
			case R.id.button_res_exit:
				listener.onExit();
				break;
			}
		}
	}

}
