// Stand-in for the Google Analytics event hit builder (an analytics service). It collects the
// category, action, label and value into the hit map it builds.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class d {

    private final Map<String, String> hit = new HashMap<String, String>();

    public d b(String category) {
        hit.put("category", category);
        return this;
    }

    public d a(String action) {
        hit.put("action", action);
        return this;
    }

    public d c(String label) {
        hit.put("label", label);
        return this;
    }

    public d a(long value) {
        hit.put("value", String.valueOf(value));
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
