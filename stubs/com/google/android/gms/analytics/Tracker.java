// Stand-in for a Google Analytics tracker (an analytics service). It keeps the values it is given
// and drops every hit: nothing is sent.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    final String trackingId;
    String appVersion;
    boolean enabled;
    String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setAppVersion(String version) {
        appVersion = version;
    }

    public void a(boolean enable) {
        enabled = enable;
    }

    /** Null clears it. */
    public void setScreenName(String name) {
        screenName = name;
    }

    /** Sends a hit: dropped. */
    public void send(Map<String, String> hit) {
    }
}
