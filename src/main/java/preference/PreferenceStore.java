/*
 * Reads and writes string values by key in one private SharedPreferences file, which is looked up
 * from the context on each call. Writes use apply, so the change reaches memory at once and is
 * written to disk in the background.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's persistent string store, kept in one private SharedPreferences file.
 */
public class PreferenceStore {
    private static final String FILE_NAME = "location_tools";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
