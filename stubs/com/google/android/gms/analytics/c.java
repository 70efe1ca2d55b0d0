// Stand-in for the Google Analytics screen-view hit builder (an analytics service). It builds an
// empty hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class c {

    public Map<String, String> a() {
        return new HashMap<String, String>();
    }
}
