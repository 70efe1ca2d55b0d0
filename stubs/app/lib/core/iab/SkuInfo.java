// Stand-in for the store billing client's details of one product (billing service). The stand-in
// inventory holds no product details, so the stand-in never hands one out.
package app.lib.core.iab;

public interface SkuInfo {
    String getProductId();
}
