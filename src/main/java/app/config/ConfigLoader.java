package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.Strings;
import app.Themes;
import app.promo2.PromoItem;

import com.rennenia.applib.a4u.AdUnit;
import com.rennenia.applib.a4u.PromoRepository;

/**
 * Lazily created singleton that reads library settings from the host app's resources.
 */
public class ConfigLoader {
    private static ConfigLoader instance;
    private Context context;
    private String countryCode;
    /**
     * -1 only until the constructor runs detectStoreType; afterwards 0, 1 or 2.
     */
    private byte storeType = -1;

    private ConfigLoader(Context context){
        this.context = context;
        // Read only when AppUtils asks for it; otherwise countryCode stays null and the ad lookups
        // skip their country check.
        if(AppUtils.needsCountryCode(context)){
            countryCode = getCountryCode();
        }
        detectStoreType();
    }

    /**
     * Returns 0 when no drawable has that name, since getIdentifier yields 0 rather than throwing.
     */
    final int getIconResId(String name, String resourceNameOnScreen){
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }catch(Resources.NotFoundException nfe){
            reportMissingDrawable(name, resourceNameOnScreen);
            return 0;
        }
    }

    /**
     * An unknown name gives identifier 0, and getString(0) throws NotFoundException, which becomes
     * the logged report plus defaultValue.
     */
    private String getStringResource(String resName, String onScreenResName, String defaultValue){
        try {
            int identifier = context.getResources().getIdentifier(resName, "string", context.getPackageName());
            return context.getString(identifier);
        }catch(Resources.NotFoundException nfe){
            reportMissingString(resName, onScreenResName);
            return defaultValue;
        }
    }

    public static void logError(String text){
        Log.e("AppLib Config Loader", "AppLib Error: " + text);
    }

    /**
     * The first caller's context is kept and used for every later call.
     */
    public static ConfigLoader getInstance(Context context){
        if(instance == null)
            instance = new ConfigLoader(context);
        return instance;
    }

    /**
     * Same lookup as getStringResource, with "" as the fallback.
     */
    final String getStringRes(String resName, String onScreenResName){
        try {
            int identifier = context.getResources().getIdentifier(resName, "string", context.getPackageName());
            return context.getString(identifier);
        }catch(Resources.NotFoundException nfe){
            reportMissingString(resName, onScreenResName);
            return "";
        }
    }

    public static void logWarning(String text){
        Log.w("AppLib Config Loader", "AppLib Warning: " + text);
    }

    /**
     * Returns null when the array is missing, so every caller has to check for null.
     */
    final String[] getArrayRes(String resName, String onScreenResName){
        try {

            int identifier = context.getResources().getIdentifier(resName, "array", context.getPackageName());
            return context.getResources().getStringArray(identifier);

        }catch(Resources.NotFoundException nfe){
            reportMissingArray(resName, onScreenResName);
            return null;
        }
    }

    public static void reportMissingDrawable(String resourceName, String resourceNameOnScreen){
        logError(resourceNameOnScreen + " not found. Please add drawable named \"" + resourceName + "\" into your resources or override method");
    }

    public static void reportMissingArray(String resourceName, String resourceNameOnScreen){
        logError(resourceNameOnScreen + " not found. Please add <string-array name=\"" + resourceName + "\"><item>YOUR VALUE</item><string> into \"" + "applib.xml" + "\" in your resources or override method");
    }

    public static void reportMissingString(String resourceName, String resourceNameOnScreen){
        logError(resourceNameOnScreen + " not found. Please add <string name=\"" + resourceName + "\">YOUR VALUE<string> into \"" + "applib.xml" + "\" in your resources or override method");
    }

    // 1 = Samsung, 2 = Amazon, 0 = Google Play
    private void detectStoreType(){
        // Store type 1 wins when both marker resources exist; 0 when neither does.
        storeType = isSamsungApp() ? (byte) 1 : (isAmazonApp() ? (byte) 2 : (byte) 0);
    }

    public PromoItem createFrontPromo(Context context){
        String[] ids = getArrayRes("applib_frontapp4u_ids", "IDs for FrontApps4You");
        String[] links = getArrayRes("applib_frontapp4u_links", "Links for FrontApps4You");
        String[] icons = getArrayRes("applib_frontapp4u_imgs", "Icons for FrontApps4You");

        // All three arrays must exist, be non-empty and be the same length, because one index
        // picks from each.
        if(links == null || icons == null || ids == null
                || links.length != icons.length || links.length != ids.length
                || links.length == 0){
            logWarning("WRONG FrontApps4You Config");
            return null;
        }else{
            SharedPreferences prefs = AppUtils.getPrefs(context);
            // A rotation index under its own key, separate from PromoLoader's index.
            int index = prefs.getInt("ad_rotatror_index", 0);
            // An index past the end restarts at 0: 3 with 3 links gives 0. Storing index + 1 makes
            // the next call show the next entry.
            if(index >= links.length)
                index = 0;
            int resId = getIconResId(icons[index],  "Icon " + icons[index] + " from FrontApps4You config");
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
            // A failed decode is only logged; the item is still built, with a null bitmap.
            if(bmp == null)
                logWarning("Failed to load Icon " + icons[index] + " from FrontApps4You config");
            AppUtils.getPrefs(context).edit().putInt("ad_rotatror_index", index + 1).commit();
            return new PromoItem(ids[index], links[index], bmp);
        }
    }

    public String getAppName(){
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return context.getString(stringId);
    }

    public String getAppStoreLink() {
        return getStringResource("applib_appstore_link", "AppStore link", "nolink");
    }

    public byte getStoreType() {
        return storeType;
    }

    public AppListSource createAppListConfig(){
        return new AppListConfig(this);
    }

    /**
     * Pick order: for a country code containing "pl", the first "VM" unit; otherwise the first
     * "AM" unit whose id matches the pattern; otherwise a unit built from resources. Any exception
     * during the lookup goes to the resource fallback.
     */
    public AdUnit getBannerAd(){

        try {
            AdUnit[] units = PromoRepository.getBannerUnits(context);

            if(units != null){

                // countryCode is null unless the constructor or getCountryCode has set it, and
                // then this check is skipped.
                if(countryCode != null && countryCode.toLowerCase().contains("pl")){
                    for(AdUnit unit:units){
                        if(unit.network.equals("VM"))
                            return unit;
                    }
                }

                for(AdUnit unit:units){
                    // Accepts "ca-app-pub-", 16 digits, "/", then 10 digits; any other id is
                    // skipped.
                    if(unit.network.equals("AM") && unit.unitId.matches("ca\\-app\\-pub\\-\\d{16}\\/\\d{10}"))
                        return unit;
                }

            }

        }catch(Exception e){
        }


        String bannerAdId = getStringRes("applib_admob_unit_id", "Admob banner Id");
        return new AdUnit("AM", "BA", bannerAdId, 10000);
    }

    public int getBannerImageId(){
        return (storeType == 1) ?
                    Themes.samsungBanner :
                        ((storeType == 2) ?
                                Themes.amazonBanner :
                                Themes.googleBanner);
    }

    public BillingSource createBillingConfig(){
        return new BillingConfig(this);
    }

    /**
     * Reads the network country on first use; no telephony service, or a result shorter than 2
     * characters, stores "EN" instead. Later calls return the stored value.
     */
    public String getCountryCode() {
        String ret = this.countryCode;
        if(ret == null || ret.length() < 2){
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            ret = (tm != null) ? tm.getNetworkCountryIso() : "";
            if(ret == null || ret.length() < 2)
                this.countryCode = "EN";
            else
                this.countryCode = ret;
        }
        return this.countryCode;
    }

    public String getDeveloperEmail(){
        return getStringResource("applib_developer_email", "Developer email", "help@support.example");
    }

    public String getGooglePlayLink() {
        return getStringResource("applib_google_play_link", "Google Play link", "nolink");
    }

    /**
     * Store type 0 builds the link from the package name; other store types read it from a string
     * resource.
     */
    public String getStoreLink(){
        return (storeType == 0) ?
                        "https://market.android.com/details?id=" + context.getPackageName() :
                        context.getString(Strings.storeLink);
    }

    /**
     * Same pick order as getBannerAd, over the interstitial units.
     */
    public AdUnit getInterstitialAd(){

        try {
            AdUnit[] units = PromoRepository.getInterstitialUnits(context);

            if(units != null){
                if(countryCode != null && countryCode.toLowerCase().contains("pl")){
                    for(AdUnit unit:units){
                        if(unit.network.equals("VM"))
                            return unit;
                    }
                }
                for(AdUnit unit:units){
                    if(unit.network.equals("AM") && unit.unitId.matches("ca\\-app\\-pub\\-\\d{16}\\/\\d{10}"))
                        return unit;
                }

            }

        }catch(Exception e){
        }

        String interstitialId = getStringRes("applib_interstitial_id", "Admob banner Id");
        return new AdUnit("AM","IN", interstitialId, 10000);
    }

    public String getMarketLink() {
        return getStringRes("applib_app_market_link", "Market link");
    }

    public String getStoreUrl() {
        return context.getString((storeType == 1) ? Strings.samsungStoreUrl : ((storeType == 2) ? Strings.amazonStoreUrl : Strings.googleStoreUrl));
    }

    public String getSamsungAdblockGroupId() {
        return getStringRes("applib_samsung_adblock_group_id", "Samsung IAP Adblock group ID");
    }

    public String getSamsungAdblockItemId() {
        return getStringRes("applib_samsung_adblock_item_id", "Samsung IAP Adblock item ID");
    }

    public String getSamsungAppsLink(){
        return getStringResource("applib_samsung_apps_link", "Samsung Apps link", "nolink");
    }

    public String getWinphoneLink(){
        return getStringResource("applib_winphone_link", "Windows Phone link", "nolink");
    }

    /**
     * True whenever a string with this name exists; its value is never read.
     */
    public boolean isAmazonApp(){
        return context.getResources().getIdentifier("applib_is_amazon_app", "string", context.getPackageName()) != 0;
    }

    public boolean isSamsungApp(){
        return context.getResources().getIdentifier("applib_is_samsung_app", "string", context.getPackageName()) != 0;
    }
}
