/*
 * Background task that sends the pending user actions as one JSON report and clears them locally
 * once the server confirms. The report has the shape {"report":{"actions":[{Method, Action,
 * Package}, ...]}} and is posted as a single form field. The reply is read as ISO-8859-1 text and
 * parsed as JSON. reportIfNeeded starts the task only when actions exist, and any failure is
 * printed and leaves the pending actions stored.
 */
package com.rennenia.applib.recom;

import android.content.Context;
import android.os.AsyncTask;

import libs.common.base.net.HttpUtils;

import com.rennenia.applib.a4u.A4UData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionReportTask extends AsyncTask<Void, Void, Void> {

    private static String userAgent = "APPLIB/APPS 4 YOU";
    private ActionEntry[] actions;
    private Context context;

    public ActionReportTask(Context context) {
        this.context = context;
        // Pending actions are read once here, on the constructing thread.
        actions = A4UData.getPendingActions(context);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return sendReport(params);
    }

    protected Void sendReport(Void ... voids) {
        try {
            JSONObject report = new JSONObject();
            JSONObject header = new JSONObject();
            JSONArray arr = new JSONArray();

            if(actions != null && actions.length > 0) {
                for(ActionEntry action : actions) {
                    JSONObject sub = new JSONObject();
                    sub.put("Method", action.method);
                    sub.put("Action", action.action);
                    sub.put("Package", action.packageName);
                    arr.put(sub);
                }
                header.put("actions", arr);
            }

            // With no actions, the header is an empty object.
            report.put("report", header);
            HashMap params1 = new HashMap();
            params1.put("report", report.toString());
            InputStream inputStream = HttpUtils.post("https://server.example/mobile/action_report.php", userAgent, params1);
            if(inputStream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();

                String line;
                while((line = reader.readLine()) != null) {
                    // A newline is appended to each line; it does not affect JSON parsing.
                    sb.append(line + "\n");
                }

                inputStream.close();
                String response = sb.toString();
                JSONObject result = new JSONObject(response);
                // Only a numeric result of 1 clears the stored actions. Any other reply keeps them
                // for a later report.
                if(result.has("result") && result.getInt("result") == 1) {
                    A4UData.clearPendingActions(this.context);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void reportIfNeeded() {
        if(actions != null && actions.length > 0) {
            // An AsyncTask instance can be executed only once, so each report needs a new task.
            this.execute(new Void[0]);
        }
    }
}
