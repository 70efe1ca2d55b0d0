/*
 * Runs one round of a card-matching game on screen. It builds a grid of card image views from a
 * Board, keeps the scoreboard and countdown text in step with the board's callbacks, and plays
 * click and match sounds. onCreate either rebuilds the board from values that onPause wrote to
 * default shared preferences, or asks Board for a new one. The saved_state flag links the two and
 * is cleared again in onResume and onDestroy. gameType picks the mode: 1 is the two-player mode
 * with no timer, while 0 and 2 run a GameTimer and have best scores kept in saveBestScore.
 */
package com.rennenia.memory.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennenia.applib.activity.BaseActivity;
import com.rennenia.applib.activity.ValueSupplier;
import app.config.AppUtils;
import app.cache.ScoreDatabase;
import app.dialog.ConfirmListener;
import app.dialog.ConfirmQuitDialog;
import app.dialog.PauseListener;
import app.dialog.PausedDialog;
import app.dialog.ResultDialog;
import app.core.game.model.Board;
import app.core.game.model.BoardListener;
import app.core.game.model.Card;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.lang.reflect.Field;

public class GameActivity extends BaseActivity implements ValueSupplier, BoardListener {

private SharedPreferences prefs = null;

Board board;
Card cards[];
int lastPenaltySecond = 1;
/**
 * Mode read from the board or the save: 1 is two players with no timer, 0 and 2 are timed and
 * differ in scoreboard layout and scoring.
 */
byte gameType = 0;

/**
 * True when the last completed board had no cards left. It picks the result passed to
 * board.setResult when a finished save is restored.
 */
boolean lastRoundWon = false;
GameTimer timer;

private Handler handler;
protected boolean soundsLoaded;
private int correctSoundId;
private int clickSoundId;

private String melodyKey="MELODY_ID";

private SoundPool soundPool;


ImageView comboImage;
private AlphaAnimation blinkAnimation;
TextView centerText;
private TextView leftLabel, rightLabel, leftValue, rightValue;
private int cardWidth, cardHeight;

private Typeface typeface;

boolean isRussian;
/**
 * Set when the board completes, so the back key is ignored while the delayed end-of-round runnable
 * is pending.
 */
boolean finishing;

ConfirmListener exitPrompt;
private PauseListener pauseListener;
/**
 * Gates saving in onPause. onCreate and onResume set it, and leaving for another screen clears it.
 */
boolean canSaveState;

private View loaderView;
private View advertLayout;

ScoreDatabase scoreStore;

/**
 * Guards onBoardComplete against running twice, and is saved so a restored finished game goes
 * straight to the result dialog.
 */
boolean gameFinished;


/**
 * Reads the stored melody index, which defaults to 0. prefs is fetched lazily because getValue
 * can run before onCreate has set it.
 */
private int readMelodyIndex(){
    if (prefs == null) {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }
    int melodyId = prefs.getInt(melodyKey, 0);
    return melodyId;
}

/**
 * Builds one table row of card views. Card index is rowIndex*columns+c, so with 4 columns row 2
 * holds cards 8 to 11.
 */
private android.widget.TableRow createRow(int rowIndex, int rows, int columns){
    android.widget.TableRow row = new android.widget.TableRow(getApplicationContext());
    row.setHorizontalGravity(android.view.Gravity.CENTER);
    for(int c = 0; c < columns; c++){
        int cardIndex = (rowIndex*columns)+c;
        android.view.View card = createCard(cardIndex);
        row.addView(card);
        // The size is set after addView because a view's layout params are only created when it is
        // added to the row.
        card.getLayoutParams().height = cardHeight;
        card.getLayoutParams().width = cardWidth;
    }
    return row;
}

private android.view.View createCard(int cardIndex){
    cards[cardIndex].cardView = new android.widget.ImageView(getApplicationContext());
    cards[cardIndex].cardView.setBackgroundResource(com.rennenia.memoryfood.R.drawable.card);
    // The view id is the card's index in cards.
    cards[cardIndex].cardView.setId(cardIndex);
    cards[cardIndex].cardView.setOnClickListener(new BoardClickListener(this));
    return cards[cardIndex].cardView;
}

/**
 * Card size comes from the screen: width splits the screen width less 20 px across columns, height
 * splits 68% of the screen height across rows. With rows or columns at 0, nothing is built.
 */
private void buildCardGrid() {
    android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);

    int rows = board.getRows();
    int columns = board.getColumns();
    if (rows > 0 && columns > 0) {
        cardWidth = (metrics.widthPixels - 20) / columns;
        cardHeight = (int)(0.68f * metrics.heightPixels) / rows;

        // Boards under 35 cards get a height-to-width ratio of 1.3, shrinking whichever side is
        // too long. For a 1080x1920 screen with 4 columns and 5 rows, width is 265 and height 261.
        // Since 265*65 > 261*50, width becomes (int)(261*0.7692308) = 200.
        if(rows*columns < 35){
            if(cardWidth*65 > cardHeight*50){
                cardWidth = (int)(cardHeight*0.7692308f);
            } else{
                cardHeight = (int)(cardWidth*1.3f);
            }
        }
        android.widget.TableLayout layout = findViewById(com.rennenia.memoryfood.R.id.game_board_grid);
        for(int r=0; r<rows; r++){
            layout.addView(createRow(r, rows, columns));
        }
    }
}

final void returnToModeSelection() {
    timer.stop();
    if (board != null) board.reset();
    canSaveState = false;
    Intent intent = new Intent(getApplicationContext(), ModeSelectionActivity.class);
    startActivity(intent);
    soundEnabled = false;
    finish();
}

/**
 * Mode 2 keeps one best score in slot 0. Mode 0 keeps one per level, adding whole seconds left to
 * the points, so 40 points with 7500 ms left records 47 if that beats the stored value.
 */
final void saveBestScore() {
    if (gameType == 2) {
        int score = board.getPlayer1Score();
        if (scoreStore.getScore(0) < score) {
            scoreStore.updateScore(0, score);
        }
    } else if (gameType == 0) {
        int remaining = timer.getTimeLeft();
        int secondsLeft = remaining/1000;
        int score = board.getPlayer1Score();
        int totalScore = score + secondsLeft;
        int level = board.getLevel();
        if (scoreStore.getScore(level) < totalScore) {
            scoreStore.updateScore(level, totalScore);
        }
    }
}

private int getBannerHeight() {
/* Banner height in dp by screen height in dp:
 * above 720 -> 90, below 400 -> 32, otherwise 50
*/
    android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
    // Division is in float because density is a float. For 1920 px at density 2.625 this gives 731
    // dp, so the banner is 90 dp, which is 236 px.
    int screenHeightDp = Math.round( metrics.heightPixels / metrics.density);
	int bannerHeightDp = 50;
	if (screenHeightDp > 720){
		bannerHeightDp = 90;
	} else if (screenHeightDp < 400){
		bannerHeightDp = 32;
	}
		
    int bannerHeightPx = Math.round( android.util.TypedValue.applyDimension(
    	android.util.TypedValue.COMPLEX_UNIT_DIP, bannerHeightDp, metrics) );
    return bannerHeightPx;
}

/**
 * board.resetGame runs before the new activity starts. canSaveState is cleared so the onPause
 * caused by finish writes no save for the old game.
 */
final void restartGame() {
    board.resetGame();
    canSaveState = false;
    Intent intent = new Intent(getApplicationContext(), GameActivity.class);
    startActivity(intent);
    soundEnabled = false;
    finish();
}

/**
 * Binds the score views and then builds the grid. board, timer and cards must already be set,
 * since they are read here and in buildCardGrid. Locales containing "ru" keep the default font.
 */
private void setUpGameViews()
{
	typeface = Typeface.createFromAsset(getAssets(), "kabelu.TTF");
	String locale = getResources().getConfiguration().locale.toString();
	isRussian = locale.contains("ru");
	boolean alt = locale.contains("es");
	centerText = (TextView) findViewById(com.rennenia.memoryfood.R.id.text3_1);
	if (!isRussian) centerText.setTypeface(typeface);
	// The timer text in the centre is hidden in the untimed two-player mode.
	if (gameType != 1) {
		centerText.setVisibility(View.VISIBLE);
	} else {
		centerText.setVisibility(View.INVISIBLE);
	}
	leftLabel = (TextView) findViewById(com.rennenia.memoryfood.R.id.text1_1);
	rightLabel = (TextView) findViewById(com.rennenia.memoryfood.R.id.text1_2);
	leftValue = (TextView) findViewById(com.rennenia.memoryfood.R.id.text2_1);
	rightValue = (TextView) findViewById(com.rennenia.memoryfood.R.id.text2_2);
	if (!isRussian) {
		leftLabel.setTypeface(typeface);
		rightLabel.setTypeface(typeface);
		leftValue.setTypeface(typeface);
		rightValue.setTypeface(typeface);
	}
	pauseListener = new GameEventListener(this);
	exitPrompt = new GameOverListener(this);
	Resources resources = getResources();
	blinkAnimation = new AlphaAnimation(1, 1);
	blinkAnimation.setDuration(500);
	blinkAnimation.setAnimationListener(new AnimationVisibilityListener(this));
	comboImage = (ImageView) findViewById(com.rennenia.memoryfood.R.id.combo_image);
	// Mode 0 shows points left and cards left right. Mode 2 swaps them and uses a different combo
	// image. Mode 1 fills both sides through updateScoreboard.
	if (gameType == 0) {
		leftLabel.setText(resources.getString(com.rennenia.memoryfood.R.string.text_points)+" ");
		rightLabel.setText(resources.getString(com.rennenia.memoryfood.R.string.text_cards_left)+" ");
		leftValue.setText(board.getPlayer1Score()+" ");
		rightValue.setText(board.getCardsLeft()+" ");
		comboImage.setImageResource(com.rennenia.memoryfood.R.drawable.combo);
		centerText.setText(timer.getTimeText());
		centerText.invalidate();
	} else if (gameType == 1) {
		leftLabel.setText(resources.getString(com.rennenia.memoryfood.R.string.text_player1)+" ");
		rightLabel.setText(resources.getString(com.rennenia.memoryfood.R.string.text_player2)+" ");
		updateScoreboard(board.getPlayer1Score(), board.getPlayer2Score(), board.isPlayer2Turn(), board.getCardsLeft());
		comboImage.setImageResource(com.rennenia.memoryfood.R.drawable.combo);
	} else {
		leftLabel.setText(resources.getString(com.rennenia.memoryfood.R.string.text_cards_left)+" ");
		rightLabel.setText(resources.getString(com.rennenia.memoryfood.R.string.text_points)+" ");
		leftValue.setText(board.getCardsLeft()+" ");
		rightValue.setText(board.getPlayer1Score()+" ");
		comboImage.setImageResource(com.rennenia.memoryfood.R.drawable.combo_2);
		centerText.setText(timer.getTimeText());
		centerText.invalidate();
	}
    buildCardGrid();
	hideAdvertIfAdFree();
	
}

/**
 * screenLayout is read by reflection. Any failure counts as not large, and the result is passed to
 * Board.create when restoring.
 */
private boolean isLargeScreen() {
    Configuration configuration = getResources().getConfiguration();
    boolean result = false;
    try {
        Field field = configuration.getClass().getDeclaredField("screenLayout");
        int screenSize = field.getInt(configuration) & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) result = true;
    } catch (Exception ex) {
    }
    return result;
}

/**
 * Turns every card face up. onResume calls it when the cheatModeTriggerr flag is set.
 */
private void revealAllCards() {
	for (Card card : cards) {
		card.turnFaceUp();
	}
}

private void pauseGame() {
	// pause
	if (timer.isActive()) {
		// Only a running timer is paused, but the paused dialog is shown either way.
		timer.pause();
	}
	PausedDialog.showPausedDialog(this, pauseListener);
}

/**
 * Only a paused timer is resumed before the dialog is closed.
 */
final void resumeFromPause() {
	if (timer.isPaused()) {
		timer.resume();
	}
	PausedDialog.dismissPausedDialog();
}

/*
 * Saves the game: "save_state_game" packs the state into one int
 * (bit 0 last round won, bit 1 finished, bit 2 player 2 turn, bits 3-4 game type,
 * bits 5-8 level, bits 9-16 matched count, bits 17 and up lastPenaltySecond), followed by the scores,
 * the time and a bit mask of the unmatched cards with their card ids.
 */
private void saveGameState() {
	// prefs is set in onCreate before any pause can reach here.
	SharedPreferences.Editor editor = prefs.edit();
	editor.putBoolean("saved_state", true);
	
	// The level is packed next to this.gameType. Level has 4 bits (0-15) and
	// matched count has 8 (0-255). With lastPenaltySecond 1, 4 matched and level 3, the packed value is 131072
	// + 2048 + 96 = 133216.
	int level = board.getLevel();
	
	editor.putInt("save_state_game", 0 | (lastPenaltySecond<<17) | (board.getMatchedCount()<<9) |
			(level<<5) | ((this.gameType)<<3) | ((board.isPlayer2Turn()?1:0)<<2) | ((gameFinished?1:0)<<1) | (this.lastRoundWon?1:0));
	editor.putInt("save_state_player1", board.getPlayer1Score());
	editor.putInt("save_state_player2", board.getPlayer2Score());
	editor.putInt("save_state_time", timer.getTimeLeft());
	Log.i("SAVE_STATE", "saving_time:"+timer.getTimeLeft());
	long value = 1;
	long prefixCards = 0;
	long postfixCards = 0;
	// Above level 8 the board can exceed 63 cards, so card i sets bit i of the first mask and card
	// 63+i sets bit i of the second. This covers up to 126 cards, and each loop step handles one
	// card of each half.
	if (level > 8) {
		for (int i=0, postfixIndex = 63; i<63; i++, postfixIndex++){
			if (!cards[i].isMatched()) {
				prefixCards |= value;
				editor.putInt("save_state_idCard_"+i, cards[i].getCardId());
			}
			if (postfixIndex < cards.length && !cards[postfixIndex].isMatched()) {
				postfixCards |= value;
				editor.putInt("save_state_idCard_"+postfixIndex, cards[postfixIndex].getCardId());
			}
			value <<= 1;
		}
		editor.putLong("save_state_board", prefixCards);
		editor.putLong("save_state_board_part2", postfixCards);
	} else {
		// Up to level 8 a single mask is used, with bit i for card i.
		for (int i=0, end = cards.length; i<end; i++) {
			if (!cards[i].isMatched()) {
				prefixCards |= value;
				editor.putInt("save_state_idCard_"+i, cards[i].getCardId());
			}
			value <<= 1;
		}
		editor.putLong("save_state_board", prefixCards);
	}
	// commit writes synchronously, so the save is on disk before onPause returns.
	editor.commit();
}

final void showResultDialog() {
	int secondsLeft = timer.getTimeLeft() / 1000;
	ResultDialog.showResult(this, secondsLeft, timer.getTimeText(), new GameFlowListener(this));
}

/**
 * Unpacks the saved int from the top down. Each field is shifted out and its bits subtracted
 * before the next. For 133216: >>17 gives 1, leaving 2144. >>9 gives 4, leaving 96. >>5 gives
 * level 3, leaving 0, so the mode and the three flags are all 0.
 */
private void restoreGameState() {
	// restore game
	int settings = prefs.getInt("save_state_game", -1);
	int score1 = prefs.getInt("save_state_player1", -1);
	int score2 = prefs.getInt("save_state_player2", -1);
	int timeLeft = prefs.getInt("save_state_time", 0);
	lastPenaltySecond = settings >> 17;
	settings -= (lastPenaltySecond << 17);
	int matchedCards = settings >> 9;
	settings -= (matchedCards << 9);
	int level = settings >> 5;
	settings -= (level << 5);
	boolean player2Turn;
	gameType = (byte)(settings >> 3);
	settings -= (gameType << 3);
	player2Turn = ((settings>>2)==1); settings -= (player2Turn?(1<<2):0);
	gameFinished = ((settings>>1)==1); settings -= (gameFinished?(1<<1):0);
	lastRoundWon = (settings == 1);
	board = Board.create(level, matchedCards, player2Turn, isLargeScreen(), score1, score2);
	board.setMode(gameType);
	board.setListener(this);
	timer = new GameTimer(this);
	// The timer is started at the saved time and paused at once, so play resumes from that time
	// when the pause dialog is closed.
	if (gameType != 1) {
		timer.start(timeLeft);
		timer.pause();
	}
	Log.i("SAVE_STATE", "restoring_time:"+timeLeft);
	// create cards and restore their state
	cards = new Card[board.getRows()*board.getColumns()];
	// restore board
	long value = 1;
	long bits, postfixValue;
	matchedCards = 0;
	int i;
	// Mirrors the two-mask layout of saveGameState. Cards whose bit is clear get id 0.
	// matchedCards is recounted from the set bits, and that count is what restoreCards receives.
	if (level > 8) {
		bits = prefs.getLong("save_state_board", 0);
		postfixValue = prefs.getLong("save_state_board_part2", 0);
		boolean flippedCard, flippedCard2;
		int cardId, cardId2;
		int postfixIndex = 63;
		for (i = 0; i < 63; i++, postfixIndex++) {
			flippedCard = ((bits & value) > 0);
			if (flippedCard) {
				cardId = prefs.getInt("save_state_idCard_"+i, 0);
				matchedCards++;
			} else {
				cardId = 0;
			}
			cards[i] = new Card(board, cardId, flippedCard);
			if (postfixIndex < cards.length) {
				flippedCard2 = ((postfixValue & value) > 0);
				if (flippedCard2) {
					cardId2 = prefs.getInt("save_state_idCard_"+postfixIndex, 0);
					matchedCards++;
				} else {
					cardId2 = 0;
				}
				cards[postfixIndex] = new Card(board, cardId2, flippedCard2);
			}
			value <<= 1;
		}
	} else {
		bits = prefs.getLong("save_state_board", 0);
		for (i = 0; i < cards.length; i++) {
			boolean flippedCard = ((bits & value) > 0);
			int cardId;
			if (flippedCard) {
				cardId = prefs.getInt("save_state_idCard_"+i, 0);
				matchedCards++;
			} else {
				cardId = 0;
			}
			cards[i] = new Card(board, cardId, flippedCard);
			value <<= 1;
		}
	}
	board.restoreCards(cards, matchedCards);
}

private void stopTimer() {
	if (timer.isActive())
		timer.stop();
	
}

/**
 * For ad-free users the banner container is made invisible and the outer advert layout is removed
 * from the layout.
 */
private void hideAdvertIfAdFree(){
	advertLayout = findViewById(com.rennenia.memoryfood.R.id.layout_advert);
	if (AppUtils.isAdFree(this)) {
		View advertView = findViewById(com.rennenia.memoryfood.R.id.banner_container);
		if (advertView != null) {
			advertView.setVisibility(View.INVISIBLE);
		}
		advertLayout = findViewById(com.rennenia.memoryfood.R.id.layout_advert);
		if (advertLayout != null) {
			advertLayout.setVisibility(View.GONE);
		}
	}
}

@Override
protected boolean needsCustomLayout()
{
	return true;
}

@Override
@SuppressLint("MissingSuperCall")
protected void onCreate(Bundle savedInstance) {
		
	// initActivity runs in place of super.onCreate, which the lint suppression above allows.
	super.initActivity(savedInstance, 885, 0, 0);
	
    setContentView(com.rennenia.memoryfood.R.layout.activity_game);
    canSaveState = true;
    loaderView = findViewById(com.rennenia.memoryfood.R.id.loader_view);
    scoreStore = ScoreDatabase.getInstance(getApplicationContext());
	handler = new Handler();
	timer = new GameTimer(this);
	prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	if (prefs.getBoolean("saved_state", false)) {
		// resume game
		boolean error = false;
		try {
			restoreGameState();
		} catch (Exception ex) {
			error = true;
		}
		if (error) {
			// recover: leave for mode selection; onDestroy clears the save
			returnToModeSelection();
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		// The flag is cleared only after a successful restore, so a half-read save is not kept as
		// the current game.
		editor.putBoolean("saved_state", false).commit();
		setUpGameViews();
		// Runs after setUpGameViews, because the card views are created there.
		for (Card card : cards) {
			if (card.isMatched()) {
				card.showMatched();
			}
		}
		// A game saved after it ended reopens on its result dialog. A game saved mid-play reopens
		// paused.
		if (gameFinished) {
			timer.stop();
			if (lastRoundWon == true) {
				board.setResult(0);
			} else {
				board.setResult(1);
			}
			showResultDialog();
		} else {
			pauseGame();
		}
	} else {
		Log.i("SAVE_STATE", "No_State_to_read");
		// A new game takes its cards and mode from the board, and the timer starts from the
		// board's limit except in the untimed mode.
		board = Board.newBoard();
		board.setListener(this);
		cards = board.getCards();
		gameType = board.getGameType();
		setUpGameViews();
		if (gameType != 1) {
			timer.start(board.getTimeLimit());
		}
	}
    // soundPool stays null unless sound is allowed on a non-tablet. The play calls run only when
    // soundsLoaded is set.
    if (!AppUtils.isTablet(this) && AppUtils.isSoundEnabled(this)) {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundPoolLoadListener(this));
		correctSoundId = soundPool.load(this, com.rennenia.memoryfood.R.raw.thecorrectanswer, 1);
		clickSoundId = soundPool.load(this, com.rennenia.memoryfood.R.raw.click, 1);
    }
}

@Override
protected void showLoadingDialog() {
	if (loaderView != null) {
		loaderView.setVisibility(View.VISIBLE);
	}
}

@Override
protected void dismissDialog() {
	if (loaderView != null) {
		loaderView.setVisibility(View.GONE);
	}
}

@Override
protected void loadBannerOrFallback() {

    // the banner layout height is set here from the screen size
    android.view.View advertLayout = findViewById(com.rennenia.memoryfood.R.id.layout_advert);
    // The banner height is only sized for users who see ads, and before the base class loads the
    // banner.
    if (advertLayout != null && !AppUtils.isAdFree(this)) {
        int height = getBannerHeight();
        advertLayout.getLayoutParams().height = height;
    }
	super.loadBannerOrFallback();
}

@Override
protected void onDestroy() {
	PausedDialog.dismissPausedDialog();
	ResultDialog.dismissResultDialog();
	// The save is cleared when the activity is destroyed, so a later launch starts a new board.
	if (prefs.getBoolean("saved_state", false)) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("saved_state", false).commit();
		Log.i("SAVE_STATE", "State_clear_on_destroy");
	} else {
		Log.i("SAVE_STATE", "no_State_to_clear_on_destroy");
	}
	if (soundPool != null) soundPool.release();
	super.onDestroy();
}

@Override
protected void onPause() {
	Log.i("SAVE_STATE",  "save_State_on_pause");
	// canSaveState is false after returnToModeSelection or restartGame, so a game being left is not
	// saved.
	if (canSaveState) saveGameState();
	super.onPause();
}

@Override
public void onWindowFocusChanged(boolean hasFocus) {
	// Losing window focus while the timer is not stopped pauses the game and shows the paused
	// dialog.
	if (!hasFocus && !timer.isStopped()) {
		pauseGame();
	}
	super.onWindowFocusChanged(hasFocus);
}

@Override
protected void onResume() {
	super.onResume();
	Log.i("Resume", "MSG");
	canSaveState = true;
	// The flag is reset before the cards are revealed, so it acts once.
	if (AppUtils.getFlag(getApplicationContext(), "cheatModeTriggerr", 0)) {
		Log.i("Cheat MODE", "MSG");
		AppUtils.putBoolean(getApplicationContext(), "cheatModeTriggerr", false);
		revealAllCards();
	}
	// The save left by onPause is discarded on return, so only a process that was killed while
	// paused has a save for onCreate to read.
	SharedPreferences.Editor editor = prefs.edit();
	editor.putBoolean("saved_state", false).commit();
	if (AppUtils.isAdFree(this)) {
		View advertView = findViewById(com.rennenia.memoryfood.R.id.banner_container);
		if (advertView != null) {
			advertView.setVisibility(View.INVISIBLE);
		}
	}
	Log.i("SAVE_STATE", "State_clear_on_resume");
}

@Override
public void onCardTurnedUp(final int index) {
    cards[index].turnFaceUp();
	if (soundsLoaded) {
		soundPool.play(clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
	}
}

@Override
public void setCardFaceUp(int index, boolean faceUp) {
	cards[index].setFaceUp(faceUp);
}

@Override
public void updateScoreboard(int player1Score, int player2Score, boolean player2Turn, int cardsLeft) {
	// In the two-player mode the side of the player whose turn it is is shown in red. The other
	// modes place points and cards left on the same sides as setUpGameViews.
	if (gameType == 1) { // multiplayer game
		if (player2Turn) {
			leftLabel.setTextColor(Color.BLACK);
			leftValue.setTextColor(Color.BLACK);
			rightLabel.setTextColor(Color.RED);
			rightValue.setTextColor(Color.RED);
		} else {
			leftLabel.setTextColor(Color.RED);
			leftValue.setTextColor(Color.RED);
			rightLabel.setTextColor(Color.BLACK);
			rightValue.setTextColor(Color.BLACK);
		}
		leftValue.setText(player1Score+" ");
		rightValue.setText(player2Score+" ");
	} else {
		if (gameType == 0) {
			leftValue.setText(player1Score+" ");
			rightValue.setText(cardsLeft+" ");
		} else {
			rightValue.setText(player1Score+" ");
			leftValue.setText(cardsLeft+" ");
		}
	}
}

@Override
public void onBoardComplete() {
    // The board can report completion more than once. The timer is stopped, the result is fixed,
    // and the next step runs after 500 ms.
    if (gameFinished) return;
	gameFinished = true;
	stopTimer();
	lastRoundWon = board.getCardsLeft() == 0;
	finishing = true;
	new Handler().postDelayed(new GameStartRunner(this), 500);
}

@Override
public void onTimeBonus(int time) {
	// Only mode 2 converts a bonus into extra time, while the combo image animates in every mode.
	if (gameType == 2) {
		timer.addTime(time);
		centerText.setText(timer.getTimeText());
		centerText.invalidate();
	}
	comboImage.startAnimation(blinkAnimation);
}

@Override
public void onPairSelected(final int first, final int second) {
	// The second card is shown at once with the click sound, then the match sound plays.
	// PairFlipRunnable is posted 300 ms later with both indices.
	onCardTurnedUp(second);
	if (soundsLoaded) {
		soundPool.play(correctSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
	}
	handler.postDelayed(new PairFlipRunnable(this, first, second), 300);
}

@Override
public void onBoardChanged(int p1, int p2) {
}

@Override
public int getValue() {
	int melodyId = readMelodyIndex();
	// Maps the stored melody index 0, 1 or 2 to one of three game loop resources.
	return new int[]{com.rennenia.memoryfood.R.raw.gameloop1, com.rennenia.memoryfood.R.raw.gameloop2, com.rennenia.memoryfood.R.raw.gameloop3}[melodyId];
}

@Override
protected AdRequest buildAdRequest() {
	return super.buildAdRequest();
}

@Override
protected AdRequest buildInterstitialRequest() {
	return super.buildInterstitialRequest();
}

/**
 * Returns false without trying when the user is ad-free or offline. Otherwise it returns what the
 * base class reports.
 */
public boolean showInterstitial(AdListener listener) {
	if (!AppUtils.isAdFree(this.getApplicationContext()) && isNetworkAvailable()) {
		boolean available = showInterstitial(1, true, listener);
		return available;
	}
	return false;
}

@Override
protected boolean shouldExitConfirm() {
	return true;
}

@Override
protected void onMenuRate() {
	super.onMenuRate();
}

@Override
public void onBackPressed() {
	// While the timer runs the back key pauses. After it stops, a won round in mode 2 that has
	// started asks before quitting, and a finished game returns to mode selection. In other cases
	// the key does nothing.
	if (finishing) return;
	if (!timer.isStopped()) {
		// pause
		pauseGame();
	} else {
		if (gameType == 2 && lastRoundWon && board.hasStarted()) {
			ConfirmQuitDialog.showQuitConfirm(this, exitPrompt);
		} else if (gameFinished) {
			returnToModeSelection();
		}
	}
}
	
}
