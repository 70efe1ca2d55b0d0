/*
 * Passes the owner's current WebView page to the system as a view intent, then dismisses the
 * splash, which destroys that WebView. Once the view is gone, clicks do nothing.
 */
package ad.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenInBrowserClickListener implements View.OnClickListener {
	final ToolbarSplashScreen owner;

	OpenInBrowserClickListener(ToolbarSplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.webView != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.webView.getUrl()));
			((Activity) owner.context).startActivityForResult(intent, 1111);
			owner.dismiss();
		}
	}
}
