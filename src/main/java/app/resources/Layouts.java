package app.resources;

import app.R;

/** Layout resources of the IAP screens. */
public final class Layouts
{
    public static final int iap_progress = R.layout.iap_progress;
}
