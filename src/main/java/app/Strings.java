package app;

/**
 * String resource ids read by app.config. The three store URLs are the store links that open
 * on "our apps" and on a banner-image click.
 */
public final class Strings {
    public static final int globalTrackerId = R.string.applib_default_global_tracker;
    public static final int storeLink = R.string.applib_store_link;
    public static final int googleStoreUrl = R.string.applib_google_store_url;
    public static final int samsungStoreUrl = R.string.applib_samsung_store_url;
    public static final int amazonStoreUrl = R.string.applib_amazon_store_url;
}
