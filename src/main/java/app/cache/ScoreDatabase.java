/*
 * Stores one integer score per level in a single SQLite table, Scores, keyed by LevelID. The table
 * is created with rows 0 through 10 set to zero, both on first creation and again by resetScores.
 * getInstance hands out one shared helper. Each read or update opens the database, runs one
 * statement and closes it again.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScoreDatabase extends SQLiteOpenHelper {
	/**
	 * Created on the first getInstance call and kept for the life of the process, holding the
	 * Context passed on that call.
	 */
	private static ScoreDatabase instance;

	private ScoreDatabase(Context context) {
		// Schema version 1; onUpgrade does nothing, so a higher version number would keep the
		// existing table as it is.
		super(context, "memorygame_db", null, 1);
	}

	public static ScoreDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new ScoreDatabase(context);
		}
		return instance;
	}

	public int getScore(int levelId) {
		SQLiteDatabase d = getReadableDatabase();
		int score = 0;
		// The level id is bound as a string argument, so LevelID 3 becomes the parameter "3".
		Cursor c = d.rawQuery("SELECT Score FROM Scores WHERE LevelID = ?",
				new String[] { String.valueOf(levelId) });
		if (c != null) {
			c.moveToFirst();
			score = c.getInt(0);
		}
		c.close();
		d.close();
		return score;
	}

	public void resetScores() {
		SQLiteDatabase d = getWritableDatabase();
		// Dropping and recreating the table sets every level back to a score of 0 with a fresh row
		// set.
		d.execSQL("DROP TABLE IF EXISTS Scores");
		d.execSQL("CREATE TABLE Scores (LevelID integer primary key, Score integer not null);");
		// Eleven rows, for LevelIDs 0 through 10.
		for (int i = 0; i < 11; i++) {
			d.execSQL("INSERT INTO Scores VALUES (" + i + ", 0);");
		}
	}
	
	public void updateScore(int levelId, int score) {
		SQLiteDatabase d = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("Score", Integer.valueOf(score));
		d.update("Scores", cv, "LevelID = ?", new String[] {String.valueOf(levelId)});
		d.close();
	}

	public int[] getAllScores() {
		SQLiteDatabase d = getReadableDatabase();
		Cursor c = d.rawQuery("SELECT Score FROM Scores", new String[] {});
		// The length of 11 is only a starting value; when the cursor is not null the array is
		// resized to the row count.
		int[] scores = new int[11];
		if (c != null) {
			scores = new int[c.getCount()];
			c.moveToFirst();
			int i = 0;
			// Stops at whichever ends first, the array or the cursor, so scores come back in the
			// order the query yields the rows.
			while ((i < scores.length) && (c.isAfterLast() == false)) {
				scores[i] = c.getInt(0);
				c.moveToNext();
				i++;
			}
		}
		c.close();
		d.close();
		return scores;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file does not exist yet, so this drop just guards
		// the table creation.
		db.execSQL("DROP TABLE IF EXISTS Scores");
		db.execSQL("CREATE TABLE Scores (LevelID integer primary key, Score integer not null);");
		for (int i = 0; i < 11; i++) {
			db.execSQL("INSERT INTO Scores VALUES (" + i + ", 0);");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
