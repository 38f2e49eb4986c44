/*
 * Writes a boolean into the file named after the package plus "_preferences", the name the
 * framework's default shared preferences use. apply() saves it asynchronously.
 */
package obrenor;

import android.content.Context;

/** The app's default preferences. */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }
}
