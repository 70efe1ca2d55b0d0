/*
 * Row views looked up once in AppListAdapter.getView and kept as the row's tag for reuse.
 */
package app.promo;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
		TextView nameView;
		ImageView iconView;
		TextView subtitleView;


    ViewHolder(AppsForYouDialog dialog) {
        this.dialog = dialog;
    }

    final AppsForYouDialog dialog;
	}
