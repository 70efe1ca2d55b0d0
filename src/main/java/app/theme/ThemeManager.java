package app.theme;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

/**
 * Theme hooks that every BaseActivity calls. No theme changes are made in this app, so both
 * calls leave the activity and the configuration as they are.
 */
public class ThemeManager {

    public static void register(Activity activity) {
    }

    public static void applyConfiguration(Application application, Configuration configuration) {
    }
}
