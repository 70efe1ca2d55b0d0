/*
 * Gives the view ids of the alert screens short constant names, each copied from the generated
 * R.id class. Each field holds an int resource handle, not a view, and finds a view only inside a
 * layout that declares that id.
 */
package app.lib.core;

/**
 * View ids of AlertActivity's layouts, as named by the library.
 */
public final class Ids {
    public static final int headerIcon = R.id.headerIcon;
    public static final int headerTitle = R.id.headerTitle;
    public static final int headerPanel = R.id.headerPanel;
    public static final int closeButton = R.id.closeButton;
    public static final int otherAppsButton = R.id.otherAppsButton;
    public static final int contentContainer = R.id.contentContainer;
    public static final int rateMessage = R.id.rateMessage;
    public static final int rateButton = R.id.rateButton;
    public static final int laterButton = R.id.laterButton;
    public static final int neverButton = R.id.neverButton;
    public static final int installButton = R.id.installButton;
    public static final int positiveButton = R.id.positiveButton;
    public static final int negativeButton = R.id.negativeButton;
    public static final int messageText = R.id.messageText;
    public static final int appsList = R.id.appsList;

    /**
     * The private constructor keeps this a holder of constants that nothing instantiates.
     */
    private Ids() {
    }
}
