/*
 * Builds a share message and sends it to the app chosen in a share list. Mail-like targets get a
 * subject and an HTML body with one linked line per store; other targets get plain text. Any store
 * link equal to "nolink" is left out. The SHARE_SELECTED broadcast goes out, the chosen activity
 * is launched directly, and the alert closes.
 */
package com.rennenia.applib.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import app.StringIds;

class RichShareItemListener implements AdapterView.OnItemClickListener {
    final AlertActivity activity;
    final ResolveInfoAdapter2 adapter;

    RichShareItemListener(AlertActivity act, ResolveInfoAdapter2 adapt) {
        activity = act;
        adapter = adapt;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        final ResolveInfo info = (ResolveInfo) adapter.getItem(position);
        String pname = info.activityInfo.packageName;

        String text;
        // A target counts as mail when its package name contains "android.gm" or "mail"; for
        // example, a package ending in ".mail" takes this branch.
        if (pname.contains("android.gm") || pname.contains("mail")) {
            // With only googleAppLink set, to L, the body is the intro, then one <br /> line for
            // that store whose anchor has L as both href and text, then <br /> and the footer.
            text = activity.getString(StringIds.share_html_intro)
                    + (activity.googleAppLink.equals("nolink") ? "" : "<br />Google Play: <a href=\"" + activity.googleAppLink
                    +
                    "\">" + activity.googleAppLink + "</a>")
                    + (activity.samsungAppLink.equals("nolink") ? "" : "<br />Samsung Apps: <a href=\""
                    + activity.samsungAppLink +
                    "\">" + activity.samsungAppLink + "</a>")
                    + (activity.appStoreLink.equals("nolink") ? "" : "<br />AppStore: <a href=\""
                    + activity.appStoreLink +
                    "\">" + activity.appStoreLink + "</a>")
                    + (activity.windowsPhoneLink.equals("nolink") ? "" : "<br />Windows Phone: <a href=\""
                    + activity.windowsPhoneLink +
                    "\">" + activity.windowsPhoneLink + "</a>")
                    + "<br />"
                    + activity.getString(StringIds.share_footer);
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    activity.appName + activity.getString(StringIds.share_subject_suffix));
            // Html.fromHtml turns the markup into styled text, so the extra holds formatted text
            // rather than the raw tags.
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));

        } else {
            // Each present link is wrapped in newlines, so two links are separated by a blank
            // line, and one more newline comes before the footer.
            text = activity.getString(StringIds.share_text_intro)
                    + " "
                    + activity.appName
                    + activity.getString(StringIds.share_text_after_name)
                    + (activity.googleAppLink.equals("nolink") ? "" : "\nGoogle Play: " + activity.googleAppLink
                    + "\n")
                    + (activity.samsungAppLink.equals("nolink") ? "" : "\nSamsung Apps: "
                    + activity.samsungAppLink + "\n")
                    + (activity.appStoreLink.equals("nolink") ? "" : "\nAppStore: " + activity.appStoreLink + "\n")
                    + (activity.windowsPhoneLink.equals("nolink") ? "" : "\nWindows Phone: "
                    + activity.windowsPhoneLink + "\n") + "\n"
                    + activity.getString(StringIds.share_footer);

            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // This broadcast, which ActionReceiver maps to onShareSelected, goes out before the target
        // starts.
        activity.sendBroadcast(new Intent("SHARE_SELECTED"));
        // This local shadows the field, which is why the next lines reach the alert through
        // this.activity.
        ActivityInfo activity = info.activityInfo;
        // Naming the component sends the intent only to the chosen app rather than to a chooser.
        intent.setClassName(activity.packageName, activity.name);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
