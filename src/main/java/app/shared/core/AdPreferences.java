package app.shared.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts of the native ad's impressions ("emoFacebookNum") and the time of each, keyed by its
 * number ("1", "2", ...).
 */
public final class AdPreferences {
    private static AdPreferences instance;
    public final SharedPreferences countPreferences;
    public final SharedPreferences timePreferences;

    private AdPreferences(Context context) {
        countPreferences = context.getSharedPreferences("ad_count", Context.MODE_PRIVATE);
        timePreferences = context.getSharedPreferences("ad_time", Context.MODE_PRIVATE);
    }

    public static synchronized AdPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AdPreferences(context.getApplicationContext());
        }
        return instance;
    }
}
