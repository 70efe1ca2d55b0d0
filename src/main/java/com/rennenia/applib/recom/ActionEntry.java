package com.rennenia.applib.recom;

/**
 * One pending A4U action as ActionReportTask sends it.
 */
public class ActionEntry {
	public String method;
	public String action;
	public String packageName;

	public ActionEntry(String method, String action, String packageName) {
		this.method = method;
		this.action = action;
		this.packageName = packageName;
	}
}
