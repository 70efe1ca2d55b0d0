package app;

/**
 * Texts of the share message that AlertActivity builds, as named by the library.
 */
public final class StringIds {
    public static final int share_html_intro = R.string.share_html_intro;
    public static final int share_footer = R.string.share_footer;
    public static final int share_subject_suffix = R.string.share_subject_suffix;
    public static final int share_text_intro = R.string.share_text_intro;
    public static final int share_text_after_name = R.string.share_text_after_name;

    private StringIds() {
    }
}
