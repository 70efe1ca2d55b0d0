package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the drawer menu header.
 */
public class HeaderHolder {
    public View background;
    public TextView title;
    public ImageView icon;
}
