package app.config;

/**
 * Keys for the tracker cache in Analytics; ECOMMERCE_TRACKER gets a null entry there.
 */
public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
    RECOM_TRACKER
}
