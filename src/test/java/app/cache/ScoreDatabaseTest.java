/*
 * Round trip through the ScoreDatabase singleton on the application context: update, read one
 * level, read the whole array, then reset to zeros.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreDatabaseTest {

	@Test
	public void storesReadsAndResetsScores() {
		ScoreDatabase db = ScoreDatabase.getInstance(RuntimeEnvironment.getApplication());
		db.resetScores();
		db.updateScore(3, 420);
		db.updateScore(10, 77);

		assertEquals(420, db.getScore(3));
		assertEquals(0, db.getScore(4));
		// The array has 11 slots, for levels 0 to 10, and every level that was not set reads as 0.
		assertArrayEquals(new int[] { 0, 0, 0, 420, 0, 0, 0, 0, 0, 0, 77 }, db.getAllScores());

		db.resetScores();
		assertArrayEquals(new int[11], db.getAllScores());
	}
}
