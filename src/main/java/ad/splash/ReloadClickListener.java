/*
 * Reload button on the toolbar: reloads the owner's current page, unless dismissing has already
 * cleared the WebView.
 */
package ad.splash;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
  final ToolbarSplashScreen owner;
  
  ReloadClickListener(ToolbarSplashScreen owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View view) {
    if (this.owner.webView != null)
      this.owner.webView.reload(); 
  }
}
