/*
 * Refreshes the toolbar's back and forward button states on each page progress update, then runs
 * the default handling.
 */
package ad.splash;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ToolbarChromeClient extends WebChromeClient {
	final ToolbarSplashScreen owner;

	ToolbarChromeClient(ToolbarSplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		owner.updateNavigationButtons();
		super.onProgressChanged(view, newProgress);
	}
}
