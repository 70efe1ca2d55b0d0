package app.list;

import android.content.Context;
import android.graphics.Color;

/**
 * Builds the drawer header from an icon and a title resource, on a dark background with white
 * text in the layout's text size.
 */
public class HeaderBuilder {
    private final Context context;
    private final int iconRes;
    private final int titleRes;

    public HeaderBuilder(Context context, int iconRes, int titleRes) {
        this.context = context;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public HeaderData build() {
        return new HeaderData(Color.DKGRAY, context.getText(titleRes), Color.WHITE,
                context.getResources().getDrawable(iconRes), -1);
    }
}
