/*
 * Keeps boolean flags in one private preferences file. A key never written reads as the caller's
 * default. putBoolean uses apply, so the disk write happens in the background. ConsentManager
 * stores "consent_given" here too.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flags ("first_start", "isShow") in one shared preferences file.
 */
public final class PrefsHelper {
    private static final String NAME = "love_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
