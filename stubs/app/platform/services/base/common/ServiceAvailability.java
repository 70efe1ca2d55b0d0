// Stand-in for the Play services availability check (billing service). It answers 0: available.
package app.platform.services.base.common;

import android.content.Context;

public class ServiceAvailability {

    public static int checkAvailability(Context context) {
        return 0;
    }
}
