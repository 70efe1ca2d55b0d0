/*
 * Background loader for the promo list. doInBackground creates the shared adapter and, only when
 * no ConfigLoader is cached, reads fallback config entries and picks app ids from saved
 * preferences or A4UData. It drops installed apps and posts the chosen entries to the handler.
 * onPostExecute then logs displays, hides the progress bar, sets the adapter on the ListView and
 * makes the dialog cancelable.
 */
package app.promo;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import app.lib.core.R;
import app.config.AppListSource;
import app.config.AppUtils;
import app.config.ConfigLoader;

import com.rennenia.applib.a4u.A4UApp;
import com.rennenia.applib.a4u.A4UData;
import com.rennenia.applib.a4u.AppListCodec;
import com.rennenia.applib.a4u.LayoutModeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class LoadAppsTask extends AsyncTask<Void,Void,Void>{

    final AppsForYouDialog dialog;
    private int[] iconIds;
    private String[] names;
    private String[] descriptions;
    private String[] links;
    private int layoutMode;
    /**
     * Upper-cased first two characters of the locale string; for example "en_US" gives "EN".
     */
    String language;
    LoadAppsTask(AppsForYouDialog dialog) {
        this.dialog = dialog;
    }

    // Removes apps that are already installed; null when nothing is left
    private int[] filterInstalled(int[] ids)
    {
        // Ids are mapped to package names first, and an empty mapping returns null before the
        // installed list is read.
        ArrayList<String> packs = A4UData.getPackageNames(dialog.getContext(),ids);
        if(packs.isEmpty()) return null;

        try {
            // Any exception while matching returns the original ids unfiltered.
            List<ApplicationInfo> installed = AppUtils.getInstalledApps(dialog.getContext(), PackageManager.GET_META_DATA);
            for(ApplicationInfo ai : installed)
                for(int i=0;i<packs.size();i++)
                {
                    String pack = packs.get(i);
                    if(pack.equals(ai.packageName))packs.remove(i);
                }
            if(packs.isEmpty()) return null;
            int[] results = new int[packs.size()];
            for(int i=0;i<packs.size();i++)
            {
                // Survivors are mapped back to ids from their package names, so the result follows
                // the order of packs.
                results[i] = A4UData.getAppId(dialog.getContext(),packs.get(i));
            }
            return results;
        }
        catch (Exception e)
        {
            return ids;
        }
    }

    
    /**
     * Runs on the worker thread; the adapter is created here, but items are added only through
     * posted runnables.
     */
    protected Void loadInBackground(Void... params) {
        if (dialog.adapter == null)
            dialog.adapter = new AppListAdapter(dialog);

        // The whole load runs only when no loader is cached, so reopening the dialog before
        // clearCache reuses the filled adapter without reloading.
        if (dialog.configLoader == null) {
            dialog.configLoader = ConfigLoader.getInstance( dialog.getContext());

            layoutMode = LayoutModeProvider.getLayoutMode(dialog.getContext());
            // Without a loader the fallback arrays stay null, so only store ids can be shown.
            if (dialog.configLoader != null) {
                AppListSource config = dialog.configLoader.createAppListConfig();
                dialog.storeType = dialog.configLoader.getStoreType();
                iconIds=config.getIconIds();
                names=config.getNames();
                descriptions=config.getDescriptions();
                links=config.getLinks();
            }
            Locale locale = dialog.getContext().getResources().getConfiguration().locale;
            language=locale.toString().substring(0, 2).toUpperCase();

			int[] apps = null;
			// The saved list is tried only when the feature bit is on and the stored string is
			// longer than two characters. fromSavedList then tells trackEvent which method to
			// report.
			if (dialog.isFeatureEnabled()) {
				dialog.fromSavedList = true;
				SharedPreferences prefs = dialog.getPrefs();
				String encryptedList = prefs.getString(
						"APPSFORYOULIST", "");
				if (encryptedList.length() > 2)
					apps = AppListCodec.decodeIds(encryptedList, layoutMode);
			}
			// A missing or empty decoded list falls back to ids from A4UData for the layout mode
			// and language, and it clears fromSavedList.
			if (apps == null || apps.length == 0) {
				dialog.fromSavedList = false;
				apps = A4UData.getAppIds(dialog.getContext(), layoutMode, language);
			}
			boolean isIdsOk=false;
			if (apps != null) {
				// The update check runs on the ids before installed apps are filtered out.
				isIdsOk=A4UData.areAppsUpdated(dialog.getContext(), apps);
                apps = filterInstalled(apps);
			}
			// Store entries are used only when the ids pass the update check and some survive
			// filtering; otherwise every config entry is shown.
			if (isIdsOk&&apps != null && apps.length > 0) {
				// At most two store apps are shown; for example, ids {7, 3, 9} post apps 7 and 3.
				// A single id posts that app plus the first config entry, and nothing at all when
				// the config arrays are missing.
				if (apps.length > 1) {
                    A4UApp app1 = A4UData.getApp(dialog.getContext(), apps[0],
                            dialog.storeType, language);
					
                    A4UApp app2 = A4UData.getApp(dialog.getContext(), apps[1],
                            dialog.storeType, language);
                    dialog.handler.post(new DeliverResultRunnable(dialog, app1, dialog.adapter));
                    dialog.handler.post(new DeliverResultRunnable(dialog, app2, dialog.adapter));
				} else if (apps.length == 1) {
					if (names != null && descriptions != null
							&& links != null && iconIds != null
							&& names.length > 0) {
						A4UApp app1 = A4UData.getApp(dialog.getContext(), apps[0],
								dialog.storeType, language);
                        dialog.handler.post(new DeliverResultRunnable(dialog, app1, dialog.adapter));
                        dialog.handler.post(new DeliverResultRunnable(dialog, names[0],
								descriptions[0], links[0], iconIds[0], dialog.adapter));
					}
				}
			} else  {
				if (names != null && descriptions != null
						&& links != null && iconIds != null) {
					// The loop is bounded by names, so the other three arrays must be at least as
					// long.
					for (int i = 0; i < names.length; i++) {
                        dialog.handler.post(new DeliverResultRunnable(dialog, names[i],
								descriptions[i], links[i], iconIds[i], dialog.adapter));
					}
				}
			}
        }
        return null;
    }

    /**
     * Display events are sent once for each item not marked isLocal, and only when a tracker
     * exists.
     */
    protected void publishApps(Void result) {
        if (dialog.tracker != null) {
            if (dialog.adapter != null)
                for (A4UApp app : dialog.adapter.items) {
                    if (!app.isLocal) {
                            dialog.trackEvent(dialog.getInstallMethod(), "DISPLAY",
								"" + app.getId());
                        dialog.tracker.sendEvent("Apps4You", "display", ""
								+ app.getId(), (long) 1);

                    }
                }
        }

        // The progress bar is hidden and the adapter installed even when no entry was delivered,
        // leaving an empty list.
        dialog.findViewById(R.id.progressBarLayout).setVisibility(View.GONE);
        super.onPostExecute(result);
        ((ListView)dialog.findViewById(R.id.listView)).setAdapter(dialog.adapter);
        // Becomes cancelable only now, matching the constructor's setCancelable(false).
        dialog.setCancelable(true);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        publishApps(result);
    }
}
