/*
 * Static helpers that read and write single values in a private SharedPreferences file named on
 * each call. Each call looks the file up again through the given context, so a read only sees an
 * earlier write when both pass the same file name.
 */
package com.filter.camera.common.pref;

import android.content.Context;
import android.content.SharedPreferences;

/** Values in a named private SharedPreferences file: (file, context, key, value). */
public final class CommonSharedPrefs {
    private CommonSharedPrefs() {
    }

    private static SharedPreferences prefs(String file, Context context) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String file, Context context, String key, boolean defaultValue) {
        return prefs(file, context).getBoolean(key, defaultValue);
    }

    public static void saveBoolean(String file, Context context, String key, boolean value) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // getBoolean right after this already sees the new value.
        prefs(file, context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(String file, Context context, String key, boolean value) {
        // Same as saveBoolean, under a second name.
        saveBoolean(file, context, key, value);
    }

    public static int getInt(String file, Context context, String key, int defaultValue) {
        return prefs(file, context).getInt(key, defaultValue);
    }

    public static long getLong(String file, Context context, String key, long defaultValue) {
        return prefs(file, context).getLong(key, defaultValue);
    }
}
