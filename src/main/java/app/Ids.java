package app;

/**
 * View ids of the front promo dialog, as named by the library.
 */
public final class Ids {
    public static final int bannerImage = R.id.bannerImage;

    private Ids() {
    }
}
