package ads.banner;

import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * Registered under the JavaScript name HTMLOUT on htmlWebView, holding the owning view.
 */
final class HtmlBridge
{

    final VendimobAdView owner;

    HtmlBridge(final VendimobAdView owner)
    {
        this.owner = owner;
    }

    // ScrapeWebViewClient hands over the body's innerHTML of each finished page.
    @JavascriptInterface
    public void processHTML(String html)
    {
        if (owner.options.isDebugEnabled())
            Log.i("Vendimob", "Ad html: " + html);
    }
}
