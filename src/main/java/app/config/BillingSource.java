package app.config;

/**
 * Read-only source of billing item ids and the billing public key.
 */
public interface BillingSource {
    String getPremiumId();
    String getPremiumPromoId();
    String getRsaKey();
    String getAdblockId();
}
