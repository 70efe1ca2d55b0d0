package app.promo2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.config.AppUtils;
import app.config.ConfigLoader;

import com.rennenia.applib.a4u.PromoRepository;
import com.rennenia.applib.a4u.UserIdProvider;

import java.util.List;

/**
 * Background task that picks one front promo that is not yet installed; subclasses decide how the
 * dialog is shown.
 */
public abstract class PromoLoader extends AsyncTask{

    private Context context;
    private SharedPreferences prefs;
    private boolean autoShow;

    public PromoLoader(Context context, boolean autoShow){
        this.context = context;
        this.autoShow = autoShow;
    }

    private SharedPreferences getPrefs(){
        if(prefs == null)
            prefs = AppUtils.getPrefs(context);
        return prefs;
    }

    /**
     * A null item counts as installed, so a missing promo is never returned as showable.
     */
    private boolean isNotInstalled(List<ApplicationInfo> list, PromoItem item){

        if(item == null)
            return false;

        for(ApplicationInfo info:list){
            if(info.packageName.equals(item.getId()))
                return false;
        }
        return true;
    }

    /**
     * Tries each repository id at most once, starting at the saved index, then falls back to the
     * config promo, then returns null.
     */
    protected PromoItem findPromo(Void... params){
        int currIndex;
        int userId;
        int i;
        userId = UserIdProvider.getUserId(context) + 4096;
        String localLang = context.getResources().getConfiguration().locale.toString();
        // Keeps the first two characters of the locale, uppercased: "en_US" gives "EN".
        localLang = localLang.substring(0, 2).toUpperCase();

        SharedPreferences prefs = getPrefs();
        currIndex = prefs.getInt("last_fa4u_index", 0);

        int[] ids = PromoRepository.getFrontAppIds(context, userId, localLang);
        List<ApplicationInfo> installed = AppUtils.getInstalledApps(context, PackageManager.GET_META_DATA);

        if(ids != null && ids.length > 0) {

            for (i=0; i<ids.length; i++) {

                // Wraps the saved index: a saved 5 with 3 ids restarts at 0.
                if (currIndex >= ids.length)
                    currIndex = 0;

                int id = (ids[currIndex] + 4096);

                PromoItem item = PromoRepository.getFrontApp(context, id);

                currIndex++;

                // Saved before the install check, so the next run starts after this item even when
                // it is returned.
                getPrefs().edit().putInt("last_fa4u_index", currIndex).commit();

                if(isNotInstalled(installed, item))
                    return item;
            }
        }

        ConfigLoader config = ConfigLoader.getInstance(context);
        PromoItem item = config.createFrontPromo(context);
        if(isNotInstalled(installed, item))
            return item;

        return null;
    }

    protected void onPromoLoaded(PromoItem item){
        if(item != null)
            showPromo(new PromoDialog(context, item), autoShow);
        super.onPostExecute(item);
    }

    public abstract void showPromo(PromoDialog dialog, boolean autoShow);

    @Override
    protected Object doInBackground(Object[] params) {
        return findPromo();
    }

    @Override
    protected void onPostExecute(Object o) {
        onPromoLoaded((PromoItem) o);
    }
}
