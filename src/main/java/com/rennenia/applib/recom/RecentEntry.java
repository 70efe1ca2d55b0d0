/*
 * Pairs a name with a timestamp, which TimestampComparator sorts newest first.
 */
package com.rennenia.applib.recom;

class RecentEntry {
	long timestamp;
	String name;
	
	public RecentEntry(RecomUpdater updater, String name, long timestamp) {
		this.name = name;
		this.timestamp = timestamp;
	}
}
