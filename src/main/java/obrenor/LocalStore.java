/*
 * Reads and writes single booleans and longs in the app-private SharedPreferences file of the
 * given name, fetching the store on each call. Missing keys return the caller's default. Writes
 * use apply, so a read made right after already sees the new value, while the disk write happens
 * later.
 */
package obrenor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in a named SharedPreferences store: flags and time stamps.
 */
public final class LocalStore {
    private LocalStore() {
    }

    private static SharedPreferences store(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean readFlag(Context context, String name, String key, boolean def) {
        return store(context, name).getBoolean(key, def);
    }

    public static void writeFlag(Context context, String name, String key, boolean value) {
        store(context, name).edit().putBoolean(key, value).apply();
    }

    public static long loadTime(Context context, String name, String key, long def) {
        return store(context, name).getLong(key, def);
    }

    public static void saveTime(Context context, String name, String key, long value) {
        store(context, name).edit().putLong(key, value).apply();
    }
}
