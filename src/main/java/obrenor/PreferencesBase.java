/*
 * Opens the named private preferences file once, in the constructor, and serves int reads from it.
 * An absent key returns the caller's default.
 */
package obrenor;

import android.content.Context;
import android.content.SharedPreferences;

/** Base of settings kept in one private preferences file. */
public class PreferencesBase {
    private final SharedPreferences preferences;

    public PreferencesBase(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
