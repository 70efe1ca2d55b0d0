/*
 * Holds seven consecutive int constants as static fields of a final class that cannot be
 * instantiated.
 */
package com.google.android.gms.ads.impl;

public final class R$string {
    public static final int s1 = 2131558618;
    public static final int s2 = 2131558619;
    public static final int s3 = 2131558620;
    public static final int s4 = 2131558621;
    public static final int s5 = 2131558622;
    public static final int s6 = 2131558623;
    public static final int s7 = 2131558624;

    /**
     * The private constructor blocks instances, so the constants are reached only through the
     * class.
     */
    private R$string() {
    }
}
