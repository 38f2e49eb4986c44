/*
 * A singleton over the private file "preferences", reached through the app context from
 * AppContextHolder. A missing string reads as "", and writes are applied asynchronously.
 */
package obrenor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default settings file.
 */
public final class Preferences {
    private static final Preferences INSTANCE = new Preferences();

    public static Preferences getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on every call, not cached in a field.
     */
    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
