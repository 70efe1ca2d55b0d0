package app.lib.core;

/**
 * AlertActivity's header icons, as named by the library.
 */
public final class Drawables {
    public static final int rateUsIcon = R.drawable.rate_us_icon;
    public static final int premiumIcon = R.drawable.premium_icon;

    private Drawables() {
    }
}
