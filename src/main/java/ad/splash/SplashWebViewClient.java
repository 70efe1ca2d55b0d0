/*
 * Routes each navigation in the splash WebView to the splash, whose answer decides whether the
 * WebView loads that URL itself.
 */
package ad.splash;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SplashWebViewClient extends WebViewClient {
	final SplashScreen owner;

	SplashWebViewClient(SplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return owner.shouldOverrideUrl(view, url);
	}
}
