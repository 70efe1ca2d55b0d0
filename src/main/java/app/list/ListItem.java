package app.list;

import android.graphics.drawable.Drawable;

/**
 * One drawer menu entry: icon, text, and whether choosing it keeps it marked as the current one.
 */
public class ListItem {
    final Drawable icon;
    final CharSequence text;
    final boolean tracked;

    ListItem(Drawable icon, CharSequence text, boolean tracked) {
        this.icon = icon;
        this.text = text;
        this.tracked = tracked;
    }
}
