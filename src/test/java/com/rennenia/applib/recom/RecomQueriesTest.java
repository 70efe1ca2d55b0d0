/*
 * Fills the three tables through insertValues and checks each read. These are the highest AppId, a
 * package by id, concept weights summed over the given packages, the user packages listed once
 * each in order, and the catalogue matches with their weights.
 */
package com.rennenia.applib.recom;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recommendation queries over exawords.sqlite as DatabaseHelper creates it. */
@RunWith(RobolectricTestRunner.class)
public class RecomQueriesTest {

    /**
     * Builds a two-string row and adds Relevance only when it is given, since ExaAppPackages has
     * no such column.
     */
    private static ContentValues row(String k1, String v1, String k2, String v2, Float relevance) {
        ContentValues v = new ContentValues();
        v.put(k1, v1);
        v.put(k2, v2);
        if (relevance != null)
            v.put("Relevance", relevance);
        return v;
    }

    @Test
    public void catalogueAndUserConceptsAreStoredAndRead() {
        Context c = RuntimeEnvironment.getApplication();
        // AppId arrives as text (RecomUpdater.updateExaDb); MAX must still compare numbers.
        RecomQueries.insertValues(c, "ExaAppPackages", new ContentValues[] {
                row("AppId", "9", "AppPackage", "com.a", null),
                row("AppId", "10", "AppPackage", "com.b", null)});
        RecomQueries.insertValues(c, "ExaAppConcepts", new ContentValues[] {
                row("AppId", "10", "Phrase", "puzzle", 0.5f)});
        RecomQueries.insertValues(c, "UserConcepts", new ContentValues[] {
                row("AppPackage", "com.u", "Phrase", "puzzle", 0.5f),
                row("AppPackage", "com.v", "Phrase", "puzzle", 0.25f),
                row("AppPackage", "com.v", "Phrase", "cards", 1f)});

        // As text, "10" sorts before "9", so a result of 10 means the values were compared as
        // numbers.
        assertEquals(10, RecomQueries.getMaxAppId(c));
        assertEquals("com.b", RecomQueries.getAppPackage(c, 10));
        // puzzle weighs 0.5 from com.u plus 0.25 from com.v, giving 0.75.
        assertEquals(0.75f, (Float) RecomQueries.loadConceptWeights(c,
                Arrays.asList("com.u", "com.v")).get("puzzle"), 1e-6);
        assertEquals(Arrays.asList("com.u", "com.v"), RecomQueries.getUserAppPackages(c));
        List matches = RecomQueries.loadAppMatches(c);
        assertEquals(2, matches.size());
        // The second match is app 10, carrying its catalogue concept puzzle at 0.5.
        RecomScore b = (RecomScore) matches.get(1);
        assertEquals(10, b.appId);
        assertEquals(0.5f, (Float) b.conceptWeights.get("puzzle"), 1e-6);
    }
}
