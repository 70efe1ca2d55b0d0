/*
 * Sends statistics from one recommendation run to a remote endpoint off the main thread. The
 * constructor stores the counts, relevance range, duration and ranked apps. send() starts the
 * AsyncTask, whose doInBackground delegates to report, which builds the JSON and posts it through
 * HttpUtils. The response body is read to its end before the stream is closed, and any JSON or I/O
 * error is only printed.
 */
package com.rennenia.applib.recom;

import android.os.AsyncTask;

import libs.common.base.net.HttpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecomReportTask extends AsyncTask {
	/**
	 * Passed as the second argument of HttpUtils.post with every report.
	 */
	private static String APP_NAME = "APPLIB/APPS 4 YOU";
	
	private int matchingCount;
	private int notInstalledCount;
	private int methodId;
	
	private float maxRelevance;

	private float avgRelevance;
	private float minRelevance;
	private long durationMs;
	/**
	 * The initial empty list is replaced by the constructor argument, which may be null.
	 */
	private LinkedList rankedApps = new LinkedList();
	
	public RecomReportTask(int methodId, int matchingCount, int notInstalledCount, long durationMs, float maxRelevance, float avgRelevance, float minRelevance, LinkedList rankedApps) {
		this.matchingCount = matchingCount;
		this.notInstalledCount = notInstalledCount;
		this.methodId = methodId;
		this.durationMs = durationMs;
		this.maxRelevance = maxRelevance;
		this.avgRelevance = avgRelevance;
		this.minRelevance = minRelevance;
		this.rankedApps = rankedApps;
	}

	/**
	 * Builds {"report": {...}} and posts it as the form field "report". AppsRanks is added only
	 * when rankedApps has entries. Each entry gives appId, score and the number of concept weights.
	 */
	protected Void report(Void ...params) {
		try {
			JSONObject root = new JSONObject();
			JSONObject reportObject = new JSONObject();
			JSONArray ranksArray = new JSONArray();
			reportObject.put("Method", methodId);
			reportObject.put("Matching", matchingCount);
			
			reportObject.put("NotInstalled", notInstalledCount);
			reportObject.put("MinRelev", minRelevance);
			reportObject.put("AvgRelev", avgRelevance);
			reportObject.put("MaxRelev", maxRelevance);
			reportObject.put("Duration", durationMs);
			
			if(rankedApps != null && rankedApps.size() > 0) {
				for(Iterator iter = rankedApps.iterator(); iter.hasNext(); ) {
					RecomScore app = (RecomScore) iter.next();
					JSONObject appObject = new JSONObject();
					appObject.put("AppId", app.appId);
					appObject.put("Rank", app.score);
					appObject.put("MatchCnt", app.conceptWeights.size());
					ranksArray.put(appObject);
				}
				
				reportObject.put("AppsRanks", ranksArray);
			}
			
			root.put("report", reportObject);

			HashMap params2 = new HashMap();
			params2.put("report", root.toString());
			InputStream requestStream = HttpUtils.post("https://api.example/mobile/recom_report.php", APP_NAME, params2);

			if(requestStream != null) {
				// The response is decoded as ISO-8859-1 through an 8-character buffer, and each
				// line gets a trailing newline.
				BufferedReader reader = new BufferedReader(new InputStreamReader(requestStream, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				
				while ((line = reader.readLine()) != null)
					sb.append(line + "\n");

				requestStream.close();
			}
		} catch (JSONException je) {
			je.printStackTrace();
			
		} catch (UnsupportedEncodingException ue) {
			ue.printStackTrace();
			
		} catch (IOException ie) {
			ie.printStackTrace();
			
		}
		
		// Always null: failures show up only as printed stack traces, never to the caller.
		return null;
	}
	
	public void send() {
		// An AsyncTask instance can run only once, so each report needs a new RecomReportTask.
		this.execute(new Void[0]);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The cast holds because send passes a Void[] array, which execute hands on unchanged.
		return report((Void[]) params);
	}
}
