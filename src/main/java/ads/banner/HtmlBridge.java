package ads.banner;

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
}
