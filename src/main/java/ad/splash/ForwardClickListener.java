/*
 * Forward button on the toolbar: moves the owner's WebView forward one page. It does nothing when
 * the view is null or there is no later page.
 */
package ad.splash;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
  final ToolbarSplashScreen owner;
  
  ForwardClickListener(ToolbarSplashScreen owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View view) {
    if (this.owner.webView != null && this.owner.webView.canGoForward())
      this.owner.webView.goForward(); 
  }
}
