/*
 * Feeds the promo ListView from an append-only list of A4UApp items. getView recycles rows through
 * a ViewHolder stored as the view tag and binds a fresh AppClickListener to the row's app each
 * time.
 */
package app.promo;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.lib.core.R;

import com.rennenia.applib.a4u.A4UApp;

import java.util.LinkedList;

/**
 * Holds A4UApp items for the promo list. Items are only appended, each through
 * DeliverResultRunnable on the handler thread.
 */
class AppListAdapter extends BaseAdapter {

    final AppsForYouDialog dialog;

	LinkedList<A4UApp> items=new LinkedList<A4UApp>();

	 AppListAdapter(
        AppsForYouDialog app4YouDialog) {
        this.dialog = app4YouDialog;
	}


		void addApp(A4UApp app) 
		{
			items.add(app);
            // Each append notifies the ListView, so rows appear one by one as the posted runnables
            // run.
            notifyDataSetChanged();
		}
		/**
		 * Builds an entry from raw config fields for the fallback path in LoadAppsTask.
		 */
		void addAppFields(String name,String description,String link,int iconId) 
		{
			items.add(new A4UApp(name, description, link,
					iconId));
            notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return items!=null?items.size():0;
		}

		@Override
		public A4UApp getItem(int position) {
			return items!=null?items.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return items!=null?position:-1;
		}

		@Override
		public View getView(int position,
				View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row looks up its three views once, and a recycled row takes the holder back
			// from its tag, which is set below on every call.
			if (convertView == null) {
                convertView = dialog.getLayoutInflater().inflate(
                        R.layout.larger_app_list_item, parent,
						false);
				holder = new ViewHolder(dialog);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.text1);
				holder.subtitleView = (TextView) convertView
						.findViewById(R.id.text2);
				holder.iconView = (ImageView) convertView.findViewById(R.id.imgIconLarger);

			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			A4UApp app = getItem(position);
			// A loaded bitmap takes precedence; otherwise the app's resource id is shown.
			Bitmap icon = app.iconBitmap;
			if (icon != null)
				holder.iconView.setImageBitmap(icon);
			else
				holder.iconView.setImageResource(app.iconResId);
            holder.nameView.setText(app.title);
            holder.subtitleView.setText(app.description);
            convertView.setTag(holder);
			// A new listener on every bind keeps the click tied to the app now shown in a recycled
			// row.
			convertView.setOnClickListener(new AppClickListener(dialog, app));
			return convertView;
		}
	}
