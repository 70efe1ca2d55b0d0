/*
 * Gives the texts of the alert screens and the wait dialog short names, each copied from a
 * generated R.string id. The values are resource handles, so the visible text comes from a
 * resource lookup such as getString and follows the device's locale.
 */
package app.lib.core;

/**
 * Texts of AlertActivity and of the purchase wait dialog, as named by the library.
 */
public final class Strings {
    public static final int rateUsMessage = R.string.alert_billing_message;
    public static final int rateUsReminder = R.string.alert_billing_reminder;
    public static final int rateNow = R.string.alert_rate_now;
    public static final int rateLater = R.string.alert_rate_later;
    public static final int rateNever = R.string.alert_rate_never;
    public static final int shareTitle = R.string.alert_share_title;
    public static final int freeAppsTitle = R.string.alert_free_apps_title;
    public static final int noConnectionTitle = R.string.alert_no_connection_title;
    public static final int promotionTitle = R.string.alert_promotion_title;
    public static final int premiumTitle = R.string.alert_premium_title;
    public static final int thankYouTitle = R.string.alert_thank_you_title;
    public static final int thankYouMessage = R.string.alert_thank_you_message;
    public static final int pleaseWait = R.string.alert_please_wait;

    /**
     * The private constructor keeps this a holder of constants that nothing instantiates.
     */
    private Strings() {
    }
}
