/*
 * Names three IAP string resources by copying their generated ids from app.R.
 */
package app.resources;

import app.R;

/** String resources of the IAP screens. */
public final class Strings
{
    public static final int str_iap_iab_not_support = R.string.str_iap_iab_not_support;
    public static final int iap_emporium = R.string.iap_emporium;
    public static final int str_iap_bind_error = R.string.str_iap_bind_error;
}
