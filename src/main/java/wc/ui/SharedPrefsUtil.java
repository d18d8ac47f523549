/*
 * Static helpers that read and write single strings and string sets in one private preferences
 * file named by MY_PREFS_NAME. Writes are applied asynchronously with apply(), and both getters
 * return null when the key has never been written.
 */
package wc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPrefsUtil {

    public static final String MY_PREFS_NAME = "WC2019";
    public static final String NOTIFICATION_MATCHES = "WC_NOTIFICATIONS";

    public static void insertString(String key, String value, Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    public static void insertStringSet(String key, Set<String> values, Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(key, values);
        editor.apply();
    }

    /**
     * Returns null, not an empty set, for a missing key, so callers check for null before using
     * the result.
     */
    public static Set<String> getStringSet(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getStringSet(key, null);
    }

    public static void replaceStringSet(Context context, String key, Set<String> values) {
        SharedPreferences preferences = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Two separate edits run in order: the first removes the key, the second stores the new
        // set under it.
        preferences.edit().remove(key).apply();
        preferences.edit().putStringSet(key, values).apply();
    }

}
