package app.list;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Drawer menu adapter over items keyed by their ids, in key order. A click on a row calls
 * onItemSelected with the item's key; a tracked item then stays marked as the current one.
 */
public class ListAdapter extends BaseAdapter {
    private final Activity activity;
    private final SparseArray<ListItem> items;
    private int selectedKey = -1;

    public ListAdapter(Activity activity, SparseArray items) {
        this.activity = activity;
        this.items = items;
    }

    public void onItemSelected(int key) {
        ListItem item = items.get(key);
        if (item != null && item.tracked) {
            selectedKey = key;
            notifyDataSetChanged();
        }
    }

    // The only caller passes an item that no longer applies (remove ads once ad-free), so the
    // item is dropped from the menu.
    public void removeItem(int key) {
        if (items.indexOfKey(key) >= 0) {
            items.remove(key);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        return items.keyAt(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        final int key = items.keyAt(position);
        ListItem item = items.valueAt(position);
        row.setText(item.text);
        row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        row.setActivated(key == selectedKey);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelected(key);
            }
        });
        return row;
    }
}
