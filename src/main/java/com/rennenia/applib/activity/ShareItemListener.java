/*
 * Sends prepared share texts to the app chosen in a share list, then broadcasts SHARE_SELECTED,
 * launches that app's activity directly and closes the alert.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

class ShareItemListener implements AdapterView.OnItemClickListener {
    final AlertActivity activity;
    final ResolveInfoAdapter2 adapter;

    ShareItemListener(AlertActivity act, ResolveInfoAdapter2 adapt) {
        activity = act;
        adapter = adapt;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // For mail targets, shareTexts[2] and [3] replace [0] and [1] when not null. Other targets
        // get only shareTexts[1], sent as plain text with no subject.
        String text[] = new String[2];
        final ResolveInfo info = (ResolveInfo) adapter.getItem(position);
        String pname = info.activityInfo.packageName;
        if (pname.contains("android.gm") || pname.contains("mail")) {
            text[0] = activity.shareTexts[2] != null ? activity.shareTexts[2] : activity.shareTexts[0];
            text[1] = activity.shareTexts[3] != null ? activity.shareTexts[3] : activity.shareTexts[1];
            intent.putExtra(Intent.EXTRA_SUBJECT, text[0]);
            // The mail body is parsed as HTML, so tags in it become formatting.
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text[1]));

        } else {
            text[1] = activity.shareTexts[1];
            intent.putExtra(Intent.EXTRA_TEXT, text[1]);
        }
        activity.sendBroadcast(new Intent("SHARE_SELECTED"));
        // The local shadows the field, so the lines below reach the alert through this.activity.
        ActivityInfo activity = info.activityInfo;
        intent.setClassName(activity.packageName, activity.name);
        this.activity.startActivity(intent);
        this.activity.finish();

    }

}
