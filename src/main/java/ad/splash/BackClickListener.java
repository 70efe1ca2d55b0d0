/*
 * Back button on the toolbar: moves the owner's WebView back one page. It does nothing when the
 * view has been destroyed or has no earlier page.
 */
package ad.splash;

import android.view.View;
import android.webkit.WebView;

class BackClickListener implements View.OnClickListener {
	final ToolbarSplashScreen owner;

	BackClickListener(ToolbarSplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		WebView webView = owner.webView;
		if ((webView != null) && (webView.canGoBack()))
			owner.webView.goBack();
	}
}
