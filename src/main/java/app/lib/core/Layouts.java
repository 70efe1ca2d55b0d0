/*
 * Names the alert screens' layouts with constants copied from the generated R.layout ids; each
 * value is a resource handle to inflate, not a view.
 */
package app.lib.core;

/**
 * AlertActivity's layouts, as named by the library.
 */
public final class Layouts {
    public static final int alertActivity = R.layout.alert_activity;
    public static final int rateUs = R.layout.alert_rate_us;
    public static final int premiumOffer = R.layout.alert_premium_offer;
    public static final int messageWithButtons = R.layout.alert_message_buttons;
    public static final int freeApps = R.layout.alert_free_apps;
    public static final int shareItem = R.layout.alert_share_item;

    private Layouts() {
    }
}
