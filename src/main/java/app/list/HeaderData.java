/*
 * Carries the drawer header's background color, title, text color, icon and text size. Every field
 * is final and set once by the package-private constructor, so only code in app.list, such as
 * HeaderBuilder, can build one.
 */
package app.list;

import android.graphics.drawable.Drawable;

/**
 * Looks of the drawer menu header. A text size of -1 keeps the layout's size.
 */
public class HeaderData {
    private final int backgroundColor;
    private final CharSequence title;
    private final int textColor;
    private final Drawable icon;
    private final float textSize;

    HeaderData(int backgroundColor, CharSequence title, int textColor, Drawable icon, float textSize) {
        this.backgroundColor = backgroundColor;
        this.title = title;
        this.textColor = textColor;
        this.icon = icon;
        // HeaderBuilder passes -1 here, so every header it builds keeps the layout's text size.
        this.textSize = textSize;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getTextColor() {
        return textColor;
    }

    public Drawable getIcon() {
        return icon;
    }

    public float getTextSize() {
        return textSize;
    }
}
