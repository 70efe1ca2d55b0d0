package app.config;

/**
 * Reads the billing strings once, at construction.
 */
class BillingConfig implements BillingSource {

    private String rsaKey = "";
    private String adblockId = "";
    private String premiumId;
    private String premiumPromoId;

    public BillingConfig(ConfigLoader loader){
        // getStringRes returns "" for a missing resource, so none of these fields is ever null.
        rsaKey = loader.getStringRes("applib_app_rsa", "App Public Key for Billing");
        adblockId = loader.getStringRes("applib_app_adblock", "Adblock id for Billing");
        premiumId = loader.getStringRes("applib_app_premium", "Premium id for Billing");
        premiumPromoId = loader.getStringRes("applib_app_premium_promo", "Premium Promo id for Billing");
    }

    @Override
    public String getPremiumId() {
        return premiumId;
    }

    @Override
    public String getPremiumPromoId() {
        return premiumPromoId;
    }

    @Override
    public String getRsaKey() {
        return rsaKey;
    }

    @Override
    public String getAdblockId() {
        return adblockId;
    }
}
