/*
 * After each page finishes, injects JavaScript that passes the body's innerHTML to the HTMLOUT
 * bridge registered in setupHtmlWebView; returning false lets the WebView follow links itself.
 */
package ads.banner;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ScrapeWebViewClient extends WebViewClient
{
	final VendimobAdView	owner;

	ScrapeWebViewClient(VendimobAdView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		owner.options.isDebugEnabled();
		
		view.loadUrl("javascript:HTMLOUT.processHTML(document.getElementsByTagName('body')[0].innerHTML)");
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		return false;
	}
}
