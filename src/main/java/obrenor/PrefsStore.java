package obrenor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide flags in the private preferences file "prefs_store". A flag is written as a long (1)
 * and read as a boolean: a stored number reads true when it is not 0.
 */
public final class PrefsStore {
    private PrefsStore() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("prefs_store", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        Object value = prefs().getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof Number && ((Number) value).longValue() != 0;
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
