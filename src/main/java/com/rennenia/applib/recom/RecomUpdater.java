/*
 * Background service that rebuilds the stored recommendation list. Each request first pulls new
 * catalogue concept rows from the server into local tables and lists recently installed user apps.
 * It then picks a selection method, which is saved so later runs reuse it. For a positive method,
 * it samples the installed apps, downloads concepts for packages not yet stored, and scores every
 * catalogue app by the concepts it shares with the sample. It then saves the scored apps outside
 * the sample and sends a report. Method 0 instead saves up to ten random catalogue apps.
 */
package com.rennenia.applib.recom;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import app.config.AppUtils;

import com.rennenia.applib.a4u.AppListCodec;
import com.rennenia.applib.a4u.JsonClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecomUpdater extends IntentService {

    /**
     * Cached preferences, filled lazily by getPrefs.
     */
    private SharedPreferences prefs;

    public RecomUpdater() {
        super("RecomUpdater Service");
    }

    /**
     * Returns package names of non-system apps, sorted by TimestampComparator on first install
     * time. Packages the package manager cannot resolve are skipped.
     */
    private List getRecentUserPackages() {
        PackageManager pm = this.getPackageManager();
        List l = AppUtils.getInstalledApps(this, PackageManager.GET_META_DATA);
        List apps = new LinkedList();

        for(Iterator iterator = l.iterator(); iterator.hasNext(); ) {
            ApplicationInfo info = (ApplicationInfo)iterator.next();
            // skip system apps and updated system apps
            if((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP & info.flags) == 0) {
                try {
                    long firstInstallTime = pm.getPackageInfo(info.packageName, 0).firstInstallTime;
                    apps.add(new RecentEntry(this, info.packageName, firstInstallTime));
                } catch (PackageManager.NameNotFoundException e) {
                    // ignore packages that cannot be resolved
                }
            }
        }

        Collections.sort(apps, new TimestampComparator(this));
        LinkedList packageNames = new LinkedList();
        Iterator entryIterator = apps.iterator();

        while(entryIterator.hasNext()) {
            RecentEntry app = (RecentEntry)entryIterator.next();
            packageNames.add(app.name);
        }

        // With more than 30 names, the last 11 are dropped; for example, 40 names keep indices 0
        // to 28. Thirty or fewer are returned whole.
        return packageNames.size() > 30?packageNames.subList(0, packageNames.size() - 11):packageNames;
    }

    /**
     * Lowers the method to one the app count can supply. Fewer than 5 apps forces 0. With 5 to 9
     * apps, methods 1-3 and 4-6 both map to 7-9. With 10 to 14 apps, methods 1-3 map to 4-6. With
     * 15 or more, the method is kept. For example, method 2 with 8 apps becomes 8, a random pick
     * of 5.
     */
    private List selectByMethod(List installedApps, int method) {
        if(method > 0) {
            if(installedApps.size() < 5) {
                method = 0;
            } else if(installedApps.size() < 10 && method > 0) {
                if(method < 4) {
                    method += 6;
                } else if(method < 7) {
                    method += 3;
                }
            } else if(installedApps.size() < 15 && method < 4) {
                method += 3;
            }
        }

        return this.sliceApps(installedApps, method);
    }

    /**
     * Concatenates the encoded ids into the list that AppLoadTask decodes. An empty list leaves
     * the earlier stored list and method untouched. The list and method are committed in two
     * separate edits.
     */
    private void saveSelection(int method, List apps) {
        if(apps.size() > 0) {
            String appList = "";

            for (RecomScore app : (List<RecomScore>)apps) {
                appList += AppListCodec.encodeId(app.appId);
            }

            this.getPrefs().edit().putString("APPSFORYOULIST", appList).commit();
            this.getPrefs().edit().putInt("APPSFORYOUMETHOD", method).commit();
        }

    }

    /**
     * Returns false only when the reply carries no_req. A null reply, a missing con array or a
     * JSON error all still count as success. Each concept becomes a UserConcepts row of package,
     * phrase and relevance.
     */
    private boolean fetchConcepts(String packageName) {
        JsonClient wb = new JsonClient();
        JSONObject rep = wb.request("https://server.example/recom/get_concepts.php", new String[]{"Package"}, new String[]{"" + packageName});
        if(rep != null) {
            if(rep.has("no_req")) {
                return false;
            }

            if(rep.has("con")) {
                try {
                    JSONArray concepts = rep.getJSONArray("con");
                    ContentValues[] valuesToInsert = new ContentValues[concepts.length()];

                    for(int i = 0; i < concepts.length(); ++i) {
                        JSONObject uco = concepts.getJSONObject(i);
                        valuesToInsert[i] = new ContentValues(3);
                        valuesToInsert[i].put("AppPackage", packageName);
                        valuesToInsert[i].put("Phrase", uco.getString("Phrase"));
                        // Relevance arrives as a string and is stored as a float.
                        valuesToInsert[i].put("Relevance", Float.valueOf(Float.parseFloat(uco.getString("Relevance"))));
                    }

                    RecomQueries.insertValues(this, "UserConcepts", valuesToInsert);
                } catch (JSONException e) {
                    Log.d("Exception ex", "exce: " + e.getMessage());
                }
            }
        }

        return true;
    }

    /**
     * Fetches concepts only for sampled packages that have no stored concepts yet. The result
     * turns false if any fetch returns false. Because fetchConcepts is evaluated before the &&
     * with result, every package is still fetched after a failure.
     */
    private boolean fetchConceptsFor(List installedApps) {
        boolean result = true;
        if(installedApps != null) {
            List currentPackages = RecomQueries.getUserAppPackages(this);
            // Works on a copy so removeAll does not change the caller's sample.
            List selectedPackageList = new LinkedList(installedApps);
            if(currentPackages.size() > 0) {
                selectedPackageList.removeAll(currentPackages);
            }

            for (String selectedPackage : (List<String>)selectedPackageList) {
                result = this.fetchConcepts(selectedPackage) && result;
            }
        }

        return result;
    }

    private SharedPreferences getPrefs() {
        if(this.prefs == null) {
            this.prefs = AppUtils.getPrefs(this);
        }

        return this.prefs;
    }

    /**
     * Picks from the ordered names. Methods 1, 4 and 7 take the last 15, 10 or 5. Methods 2, 5 and
     * 8 take that many at random without repeats. Methods 3, 6 and 9 take the first 15, 10 or 5.
     * Any other value returns null. After selectByMethod, the list is always at least as long as
     * the count for methods 1 to 9.
     */
    private List sliceApps(List installedApps, int method) {
        LinkedList selectedApps = new LinkedList();
        LinkedList appsCopy = new LinkedList(installedApps);
        switch(method) {
            case 1:
                return appsCopy.subList(appsCopy.size() - 15, appsCopy.size());
            case 2:
                Random rg = new Random();

                for(int i = 0; i < 15; ++i) {
                    // Removing each pick from the copy prevents picking the same app twice.
                    selectedApps.add(appsCopy.remove(rg.nextInt(appsCopy.size())));
                }

                return selectedApps;
            case 3:
                return appsCopy.subList(0, 15);
            case 4:
                return appsCopy.subList(appsCopy.size() - 10, appsCopy.size());
            case 5:
                Random rg1 = new Random();

                for(int i = 0; i < 10; ++i) {
                    selectedApps.add(appsCopy.remove(rg1.nextInt(appsCopy.size())));
                }

                return selectedApps;
            case 6:
                return appsCopy.subList(0, 10);
            case 7:
                return appsCopy.subList(appsCopy.size() - 5, appsCopy.size());
            case 8:
                Random rg2 = new Random();

                for(int i = 0; i < 5; ++i) {
                    selectedApps.add(appsCopy.remove(rg2.nextInt(appsCopy.size())));
                }

                return selectedApps;
            case 9:
                return appsCopy.subList(0, 5);
            default:
                return null;
        }
    }

    /**
     * Requests catalogue concept rows newer than the largest stored app id. It stores one package
     * row per distinct AppId and one concept row per entry. Inserts happen only after the whole
     * reply is parsed, so a JSON error stores nothing.
     */
    private void updateExaDb() {
        int maxId = RecomQueries.getMaxAppId(this);
        JsonClient wb = new JsonClient();
        JSONObject rep = wb.request("https://server.example/recom/update_db.php", new String[]{"last_id"}, new String[]{"" + maxId});
        if(rep != null && rep.has("con")) {
            try {
                JSONArray concepts = rep.getJSONArray("con");
                HashMap appPackages = new HashMap();
                ContentValues[] conceptRelations = new ContentValues[concepts.length()];

                for(int i = 0; i < concepts.length(); ++i) {
                    JSONObject concept = concepts.getJSONObject(i);
                    // Only the first entry for each AppId creates a package row. For example,
                    // entries for ids 7, 7 and 9 give two package rows and three concept rows.
                    if(!appPackages.containsKey(concept.getString("AppId"))) {
                        ContentValues packageValues = new ContentValues(2);
                        packageValues.put("AppId", concept.getString("AppId"));
                        packageValues.put("AppPackage", concept.getString("AppPackage"));
                        appPackages.put(concept.getString("AppId"), packageValues);
                    }

                    conceptRelations[i] = new ContentValues(2);
                    conceptRelations[i].put("AppId", concept.getString("AppId"));
                    conceptRelations[i].put("Phrase", concept.getString("Phrase"));
                    conceptRelations[i].put("Relevance", Float.valueOf(Float.parseFloat(concept.getString("Relevance"))));
                }

                ContentValues[] packageValuesArray = new ContentValues[appPackages.size()];
                appPackages.values().toArray(packageValuesArray);
                RecomQueries.insertValues(this, "ExaAppPackages", packageValuesArray);
                RecomQueries.insertValues(this, "ExaAppConcepts", conceptRelations);
            } catch (JSONException e) {
                // ignore malformed response
            }
        }

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // timeElapsed is measured from here, so it includes the server update, package listing and
        // concept fetching.
        long startTime = System.currentTimeMillis();
        this.updateExaDb();
        // These names are both the sampling pool and the installed set used when counting
        // recommendations that are not installed.
        List installedApps = this.getRecentUserPackages();
        Random rand = new Random();
        // A stored method is reused. Otherwise a random value from 0 to 9 is drawn and saved, so
        // later runs keep the same method.
        int method = this.getPrefs().contains("method")?this.getPrefs().getInt("method", 0):rand.nextInt(10);
        this.getPrefs().edit().putInt("method", method).commit();
        long timeElapsed;
        int notInstalledCount;
        // Method 0 skips personalisation and picks 10 random catalogue apps, or all of them when
        // there are fewer.
        if(method > 0) {
            List selectedApps = this.selectByMethod(installedApps, method);
            // If there is no sample or a concept fetch reports failure, nothing is saved or
            // reported this run.
            if(selectedApps != null && this.fetchConceptsFor(selectedApps)) {
                // Weights of the sampled apps, keyed by concept string, as read below.
                HashMap conceptWeights = RecomQueries.loadConceptWeights(this, selectedApps);
                List matches = RecomQueries.loadAppMatches(this);
                Iterator matchIterator = matches.iterator();

                // score each app by the weighted concepts it shares with the selected apps
                while(matchIterator.hasNext()) {
                    RecomScore match = (RecomScore)matchIterator.next();
                    // Narrows the app's own map to shared concepts, then adds the products of the
                    // two weights to its score. For example, shared concepts weighted 0.5 and 2.0,
                    // plus 1.0 and 0.3, give 1.3.
                    match.conceptWeights.keySet().retainAll(conceptWeights.keySet());
                    if(match.conceptWeights.size() > 0) {
                        Iterator conceptIterator = match.conceptWeights.keySet().iterator();

                        while(conceptIterator.hasNext()) {
                            String concept = (String)conceptIterator.next();
                            match.score += ((Float)match.conceptWeights.get(concept)).floatValue() * ((Float)conceptWeights.get(concept)).floatValue();
                        }
                    }
                }

                Collections.sort(matches, new ConceptScoreComparator(this));
                timeElapsed = System.currentTimeMillis() - startTime;
                LinkedList apps = new LinkedList();
                int recommendedCount = 0;
                float scoreSum = 0.0F;
                float minScore = 0.0F;
                float maxScore = 0.0F;
                notInstalledCount = 0;
                Iterator scoreIterator = matches.iterator();

                while(scoreIterator.hasNext()) {
                    RecomScore m = (RecomScore)scoreIterator.next();
                    float score = m.score;
                    // Every positive score adds to scoreSum and, if its package is not among the
                    // recent apps, to notInstalledCount. Only apps outside the sample are kept and
                    // used for the count, minimum and maximum.
                    if(score > 0.0F) {
                        scoreSum += score;
                        String packageName = RecomQueries.getAppPackage(this, m.appId);
                        if(!selectedApps.contains(packageName)) {
                            apps.add(m);
                            ++recommendedCount;
                            // Zero stands for "unset" here, so the first kept score always becomes
                            // the minimum.
                            if(minScore == 0.0F || minScore > m.score) {
                                minScore = m.score;
                            }

                            if(maxScore < m.score) {
                                maxScore = m.score;
                            }
                        }

                        if(!installedApps.contains(packageName)) {
                            ++notInstalledCount;
                        }
                    }
                }

                float avgScore = scoreSum / (float)apps.size();
                // The kept apps are saved in the comparator's sorted order.
                this.saveSelection(method, apps);
                (new RecomReportTask(method, recommendedCount, notInstalledCount, timeElapsed, maxScore, avgScore, minScore, apps)).send();
            }
        } else {
            LinkedList selectedApps = new LinkedList();
            List allMatches = RecomQueries.loadAppMatches(this);

            for(int i = 0; i < 10 && !allMatches.isEmpty(); ++i) {
                // Each pick is removed from allMatches, so no app is chosen twice and the loop
                // stops early if the catalogue runs out.
                selectedApps.add(allMatches.remove(rand.nextInt(allMatches.size())));
            }

            timeElapsed = System.currentTimeMillis() - startTime;
            notInstalledCount = 0;
            Iterator iterator = selectedApps.iterator();

            while(iterator.hasNext()) {
                RecomScore rs = (RecomScore)iterator.next();
                // Counts picks whose package is not among the recent user packages.
                if(!installedApps.contains(RecomQueries.getAppPackage(this, rs.appId))) {
                    ++notInstalledCount;
                }
            }

            // The report for method 0 carries zero recommendations, zero scores and no app list.
            this.saveSelection(method, selectedApps);
            (new RecomReportTask(method, 0, notInstalledCount, timeElapsed, 0.0F, 0.0F, 0.0F, (LinkedList)null)).send();
        }

    }

}
