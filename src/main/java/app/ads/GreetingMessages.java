package app.ads;

import android.content.pm.PackageManager;

/**
 * The greeting sent with a shared GIF, and whether a share target app is installed.
 */
public final class GreetingMessages {
    private static final String[] MESSAGES = {
            "Sending you all my love \u2764\ufe0f",
            "You make every day brighter \uD83D\uDE0D",
            "A little love for you today \uD83D\uDE18",
            "Thinking of you with a smile \uD83D\uDE0A",
            "Wishing you a day full of joy \uD83C\uDF39",
    };

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The greeting for a key (pack identifier + position): the same key always gets the same text. */
    public static String getEmojiMessage(String key) {
        return MESSAGES[Math.floorMod(key.hashCode(), MESSAGES.length)];
    }
}
