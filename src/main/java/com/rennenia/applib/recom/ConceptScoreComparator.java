/*
 * Orders RecomScore objects by descending score, so a sort puts the highest score first; the
 * updater argument is not kept.
 */
package com.rennenia.applib.recom;

import java.util.Comparator;

class ConceptScoreComparator implements Comparator {	
	ConceptScoreComparator(RecomUpdater updater) {
	}

	@Override
	public int compare(Object appA, Object appB) {
		return compareByRelevance((RecomScore) appA, (RecomScore) appB);
	}

	public int compareByRelevance(RecomScore a, RecomScore b) {
		return b.score > a.score ? 1 : b.score < a.score ? -1 : 0;
	}
}
