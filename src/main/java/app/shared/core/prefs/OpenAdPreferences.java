/*
 * Wraps the "open_ad" preferences file. markOpenAdShown stores the current epoch-millisecond time
 * under "open" through apply, which writes to disk in the background. The test clears the public
 * static instance to null before it runs.
 */
package app.shared.core.prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * When the app-open ad was last shown, under "open".
 */
public final class OpenAdPreferences {
    public static OpenAdPreferences instance;
    public final SharedPreferences preferences;

    public OpenAdPreferences(Application application) {
        preferences = application.getSharedPreferences("open_ad", Context.MODE_PRIVATE);
    }

    public void markOpenAdShown() {
        preferences.edit().putLong("open", System.currentTimeMillis()).apply();
    }
}
