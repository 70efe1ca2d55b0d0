package com.rennenia.applib.a4u;

/**
 * One ad unit: the network code ("AM" AdMob, "VM" Vendimob), the unit type ("BA"/"BN" banner,
 * "IN" interstitial), the unit id and the interstitial delay in ms.
 */
public class AdUnit {
    public final String network;
    public final String type;
    public final String unitId;
    public final long delay;

    public AdUnit(String network, String type, String unitId, long delay) {
        this.network = network;
        this.type = type;
        this.unitId = unitId;
        this.delay = delay;
    }
}
