/*
 * Collects an icon resource, a text resource and the tracked flag, then build resolves both
 * resources against the stored context into a ListItem.
 */
package app.list;

import android.content.Context;

public class ListItemBuilder {
    private final Context context;
    private final int iconRes;
    private final int textRes;
    private boolean tracked;

    public ListItemBuilder(Context context, int iconRes, int textRes) {
        this.context = context;
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    /**
     * Call this before build: tracked starts false, and items built earlier keep the old value.
     */
    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public ListItem build() {
        return new ListItem(context.getResources().getDrawable(iconRes), context.getText(textRes), tracked);
    }
}
