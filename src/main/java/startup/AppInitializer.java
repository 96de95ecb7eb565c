package startup;

import com.bravotix.loveemijigifsticker.detial.AppOpenManager;
import com.bravotix.loveemijigifsticker.detial.LoveApplication;

/**
 * Start-up work of the application: the app-open ad manager.
 */
public final class AppInitializer {
    public static AppOpenManager appOpenManager;

    public static void initialize(LoveApplication application) {
        appOpenManager = new AppOpenManager(application);
    }
}
