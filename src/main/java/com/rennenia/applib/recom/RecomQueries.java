/*
 * Static SQLite helpers that read and write ExaAppPackages, ExaAppConcepts and UserConcepts. Each
 * method opens its own RecomDbHelper, runs its queries, closes its cursors and the helper, and
 * returns plain Java collections, so nothing is kept between calls. getUserAppPackages feeds
 * loadConceptWeights for per-phrase totals, and loadAppMatches builds one RecomScore per app with
 * its concept weights.
 */
package com.rennenia.applib.recom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RecomQueries {
	/**
	 * Precondition: ExaAppPackages must hold a row for appId, since the first row is read directly
	 * after moveToFirst.
	 */
	public static String getAppPackage(Context context, int appId) {
		RecomDbHelper dbHelper = new RecomDbHelper(context);
		SQLiteDatabase database =  dbHelper.getReadableDatabase();		
		
		Cursor cursor = database.rawQuery("SELECT AppPackage FROM ExaAppPackages WHERE AppId=" + appId + ";", null);
		cursor.moveToFirst();
		String appPackage = cursor.getString(0);
		cursor.close();		
		dbHelper.close();
		
		return appPackage;
	}
	
	/**
	 * Sums Relevance per Phrase over every listed package, so a phrase with 0.5 in one package and
	 * 0.25 in another maps to 0.75; a null lookup means the phrase is new. An empty list yields an
	 * empty map.
	 */
	public static HashMap loadConceptWeights(Context context, List appPackages) {
		RecomDbHelper dbHelper = new RecomDbHelper(context);
		SQLiteDatabase database =  dbHelper.getReadableDatabase();		
		
		HashMap weights = new HashMap();

		for(Iterator iter = appPackages.iterator(); iter.hasNext();) {		
			Cursor cursor = database.rawQuery("SELECT Phrase, Relevance FROM UserConcepts WHERE AppPackage=?", new String[] { (String) iter.next() });
			while(cursor.moveToNext()) {		
				Float weight = (Float) weights.get(cursor.getString(0));
				float relevance;

				if(weight == null)
					relevance = cursor.getFloat(1);
				else
					relevance = weight + cursor.getFloat(1);

				weights.put(cursor.getString(0), relevance);
			}
			
			cursor.close();
		}
		
		dbHelper.close();
		
		return weights;			
	}

	/**
	 * Builds one RecomScore per ExaAppPackages row and fills its conceptWeights from
	 * ExaAppConcepts; if a phrase appears twice for one app, the later row's Relevance replaces
	 * the earlier.
	 */
	public static List loadAppMatches(Context context) {
		RecomDbHelper dbHelper = new RecomDbHelper(context);
		SQLiteDatabase database =  dbHelper.getReadableDatabase();
		List matchingApps = new LinkedList();
		
		Cursor cursor = database.rawQuery("SELECT AppId FROM ExaAppPackages;", null);
		while(cursor.moveToNext()) {
			RecomScore entry = new RecomScore(cursor.getInt(0));
			// This inner query runs while the outer cursor stays open, and it is closed before the
			// next app is read.
			Cursor conceptCursor = database.rawQuery("SELECT Phrase, Relevance FROM ExaAppConcepts WHERE AppId=" + entry.appId, null);
			
			while(conceptCursor.moveToNext())
				entry.conceptWeights.put(conceptCursor.getString(0), conceptCursor.getFloat(1));
			
			conceptCursor.close();
			matchingApps.add(entry);
		}
		
		cursor.close();
		dbHelper.close();
		
		return matchingApps;
	}

	/**
	 * Inserts each ContentValues row into tableName with a separate call; a null array opens no
	 * database at all.
	 */
	public static void insertValues(Context context, String tableName, ContentValues values[]) {
		if(values != null) {		
			RecomDbHelper dbHelper = new RecomDbHelper(context);
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			
			for(int i = 0; i < values.length; i++) {
				database.insert(tableName, null, values[i]);
			}
			
			dbHelper.close();
		}
	}
	
	/**
	 * Returns MAX(AppId) from the first row, or 0 when the cursor holds no rows.
	 */
	public static int getMaxAppId(Context context) {
		RecomDbHelper dbHelper = new RecomDbHelper(context);
		SQLiteDatabase database =  dbHelper.getReadableDatabase();
		
		Cursor cursor = database.rawQuery("SELECT MAX(AppId) FROM ExaAppPackages;", null);
		cursor.moveToFirst();

		if(cursor.getCount() > 0) {
			int maxAppId = cursor.getInt(0);
			cursor.close();
			dbHelper.close();
			database.close();
			return maxAppId;

		} else {
			cursor.close();
			dbHelper.close();
			database.close();
			return 0;
		}
	}

	public static List getUserAppPackages(Context context) {
		RecomDbHelper dbHelper = new RecomDbHelper(context);
		SQLiteDatabase database =  dbHelper.getReadableDatabase();
		
		// GROUP BY lists each package once, so the result can go straight to loadConceptWeights.
		Cursor cursor = database.rawQuery("SELECT AppPackage FROM UserConcepts GROUP BY AppPackage", null);
		List appPackages = new LinkedList();

		while(cursor.moveToNext())
			appPackages.add(cursor.getString(0));
		
		cursor.close();
		dbHelper.close();
		
		return appPackages;
	}
}
