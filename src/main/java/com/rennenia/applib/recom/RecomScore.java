/*
 * Per-app recommendation record holding the catalogue id, its accumulated score and its
 * concept-to-weight map.
 */
package com.rennenia.applib.recom;

import java.util.HashMap;

public class RecomScore {

    int appId;
    float score;
    HashMap conceptWeights;

    public RecomScore(int appId) {
        this.appId = appId;
        this.conceptWeights = new HashMap();
    }

}
