package app.config;

/**
 * Read-only source of app-list icons, descriptions, names and links.
 */
public interface AppListSource {
    int[] getIconIds();
    String[] getDescriptions();
    String[] getNames();
    String[] getLinks();
}
