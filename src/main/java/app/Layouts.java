package app;

/**
 * The front promo dialog's layout, as named by the library.
 */
public final class Layouts {
    public static final int frontPromoDialog = R.layout.front_promo_dialog;

    private Layouts() {
    }
}
