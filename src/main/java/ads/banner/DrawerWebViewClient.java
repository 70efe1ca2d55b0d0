/*
 * Keeps drawer page navigation inside the WebView, except URLs containing "target=_blank", which
 * are handed to an external ACTION_VIEW activity.
 */
package ads.banner;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DrawerWebViewClient extends WebViewClient
{
	final VendimobAdView	owner;

	DrawerWebViewClient(VendimobAdView owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		if(owner.options.isDebugEnabled())
			Log.i("Page start", "on page start");
		
		// Both branches return true, so the WebView never navigates on its own; the plain case
		// loads the URL explicitly in the same view.
		if(url.contains("target=_blank"))
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			view.getContext().startActivity(i);
			
			return true;
		}
		
		view.loadUrl(url);

		return true;
	}
}
