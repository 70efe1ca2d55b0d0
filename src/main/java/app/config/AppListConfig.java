package app.config;

/**
 * Reads the app-list arrays from resources once, at construction; any array missing from resources
 * stays null.
 */
class AppListConfig implements AppListSource{

    private int[] iconIds;
    private String[] descriptions;
    private String[] names;
    private String[] links;

    public AppListConfig(ConfigLoader loader){
        names = loader.getArrayRes("applib_app4u_names", "App4You Apps Names");
        descriptions = loader.getArrayRes("applib_app4u_descs", "App4You Apps Descriptions");
        links = loader.getArrayRes("applib_app4u_links", "App4You Apps Links");
        String[] iconNames = loader.getArrayRes("applib_app4u_icons",  "App4You Apps Icons files names");

        // Without the icon-name array, iconIds stays null; a name with no drawable gives 0, since
        // getIdentifier returns 0 for unknown names.
        if(iconNames != null){
            iconIds = new int[iconNames.length];
            for(int i=0; i<iconIds.length; i++){
                iconIds[i] = loader.getIconResId(iconNames[i],  "Apps4You App icon drawables");
            }
        }
    }
    @Override
    public int[] getIconIds() {
        return iconIds;
    }

    @Override
    public String[] getDescriptions() {
        return descriptions;
    }

    @Override
    public String[] getNames() {
        return names;
    }

    @Override
    public String[] getLinks() {
        return links;
    }
}
