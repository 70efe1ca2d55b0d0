package app;

/**
 * Default banner image of each store, shown when no banner ad is loaded.
 */
public final class Themes {
    public static final int googleBanner = R.drawable.applib_banner_google;
    public static final int samsungBanner = R.drawable.applib_banner_samsung;
    public static final int amazonBanner = R.drawable.applib_banner_amazon;
}
