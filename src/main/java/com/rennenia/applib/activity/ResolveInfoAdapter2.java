/*
 * Array adapter that shows each resolved activity as a row with its application's label and icon,
 * both loaded through the given context's package manager. A row is inflated from the given layout
 * only when no recycled view is passed in. Text and icon are set on every call.
 */
package com.rennenia.applib.activity;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.lib.core.R;

class ResolveInfoAdapter2 extends ArrayAdapter {

    final AlertActivity activity;
    Activity context;
    /**
     * Every element must be a ResolveInfo, because getView casts without checking.
     */
    Object[] resolveInfos;
    int layoutResId;

    public ResolveInfoAdapter2(AlertActivity alertActivity, Activity context, int layoutResId, Object[] resolveInfos) {
        super(context, layoutResId, resolveInfos);
        this.activity = alertActivity;
        this.context = context;
        this.resolveInfos = resolveInfos;
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
        } else {
            row = convertView;
        }
        // The row layout must contain both the title and the icon views, since each lookup is used
        // without a null check.
        TextView tv = (TextView) row.findViewById(R.id.a4u_chooser_title);
        String appName = ((ResolveInfo) resolveInfos[position]).activityInfo.applicationInfo
                .loadLabel(context.getPackageManager()).toString();
        tv.setText(appName);
        ImageView iv = (ImageView) row.findViewById(R.id.a4u_chooser_icon);
        iv.setImageDrawable(((ResolveInfo) resolveInfos[position]).activityInfo.applicationInfo
                .loadIcon(context.getPackageManager()));
        return row;
    }

}
