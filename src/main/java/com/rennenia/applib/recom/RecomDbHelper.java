/*
 * Opens the SQLite file exawords.sqlite at schema version 1 through DatabaseHelper; RecomQueries
 * builds one per call.
 */
package com.rennenia.applib.recom;

import android.content.Context;

import libs.data.sqlite.DatabaseHelper;

public class RecomDbHelper extends DatabaseHelper {
	private static String DB_NAME = "exawords.sqlite";
	private static int DB_VERSION = 1;
	
	public RecomDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
}
