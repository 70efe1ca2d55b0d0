/*
 * Orders RecentEntry objects by descending timestamp, newest first; the updater argument is not
 * kept.
 */
package com.rennenia.applib.recom;

import java.util.Comparator;

class TimestampComparator implements Comparator {
	
	TimestampComparator(RecomUpdater updater) {
	}

	@Override
	public int compare(Object appA, Object appB) {
		return compareByTimestamp((RecentEntry) appA, (RecentEntry) appB);
	}

	public int compareByTimestamp(RecentEntry a, RecentEntry b) {
		// For timestamps a=5 and b=9 this returns 1, so the entry with 9 sorts before the one with
		// 5.
		return b.timestamp > a.timestamp ? 1 : b.timestamp < a.timestamp ? -1 : 0;
	}
	
}
