/*
 * Reads and writes boolean flags in a private preferences file named "settings"; a key that was
 * never written reads as false.
 */
package inc.star.videodownloader.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept across launches in the app's shared preferences.
 */
public class PrefsHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory values at once and writes them to disk in the background,
        // so callers don't wait, and a getBoolean straight after already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
