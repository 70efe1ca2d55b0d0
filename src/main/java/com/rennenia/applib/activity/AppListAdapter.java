/*
 * List adapter over recommended apps whose last element is a single shared placeholder "loading"
 * row while apps are still arriving. Each new app is slotted in just before the placeholder: the
 * last element is removed, the app is appended and the placeholder is appended again.
 * removeLastItem drops the placeholder once loading ends. Rows are inflated fresh on every getView
 * call. Apps with a downloaded icon bitmap get an install click handler, and the others get a link
 * click handler.
 */
package com.rennenia.applib.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.lib.core.R;

import com.rennenia.applib.a4u.A4UApp;

import java.util.LinkedList;

class AppListAdapter extends BaseAdapter {

    final AlertActivity activity;
    LinkedList<A4UApp> items;
    /**
     * The same placeholder instance is reused as the last element. Its row view is kept in
     * loadingView whenever it is drawn.
     */
    private A4UApp loadingItem;
    private View loadingView;

    public AppListAdapter(AlertActivity activity) {
        super();
        this.items = new LinkedList<A4UApp>();
        this.loadingItem = new A4UApp();
        this.activity = activity;
        // The list starts as just the placeholder, so one loading row shows before any app
        // arrives.
        this.items.add(this.loadingItem);
        this.loadingItem.isLoadingItem = true;
    }

    /**
     * Called after loading, when the last element is the placeholder.
     */
    public void removeLastItem() {
        this.items.removeLast();
        this.notifyDataSetChanged();
    }

    public void replaceLoadingItem(A4UApp app) {
        // Assumes the last element is the placeholder. For example, [A, loading] becomes [A, B,
        // loading].
        this.items.removeLast();
        this.items.addLast(app);
        this.items.addLast(this.loadingItem);
        this.notifyDataSetChanged();
    }

    public void replaceLoadingWithApp(String title, String description, String link, int iconResId) {
        this.items.removeLast();
        this.items.addLast(new A4UApp(title, description, link, iconResId));
        this.items.addLast(this.loadingItem);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public A4UApp getItem(int position) {
        return this.items != null ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever rows shift.
        return this.items != null ? (long)position : -1L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        A4UApp app = this.getItem(position);
        if(app.isLoadingItem) {
            v = activity.getLayoutInflater().inflate(R.layout.a4u_loading, parent, false);
            this.loadingView = v;
        } else {
            v = activity.getLayoutInflater().inflate(R.layout.a4u_app, parent, false);
            ((TextView)v.findViewById(R.id.a4u_name)).setText(app.title);
            ((TextView)v.findViewById(R.id.a4u_description)).setText(app.description);
            View.OnClickListener clickListener = null;
            // A non-null bitmap selects the install handler and is shown as the icon. Otherwise
            // the icon comes from iconResId and the link handler is used.
            if (app.iconBitmap != null) {
                ((ImageView) v.findViewById(R.id.a4u_icon)).setImageBitmap(app.iconBitmap);
                clickListener = new AppInstallClickListener(this, position);
            } else {
                ((ImageView) v.findViewById(R.id.a4u_icon)).setImageResource(app.iconResId);
                clickListener = new AppClickListener(this, position);
            }
            v.setOnClickListener(clickListener);
        }

        return v;
    }

}
