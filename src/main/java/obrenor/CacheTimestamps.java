package obrenor;

import android.content.Context;
import android.content.SharedPreferences;

/** When each promotion cache was last fetched, in the preferences "cache_timestamps". */
public final class CacheTimestamps {
    private static final String LAST_FETCH = "last_fetch_time";

    private CacheTimestamps() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("cache_timestamps", Context.MODE_PRIVATE);
    }

    /** Stamps the key with the current time. */
    public static void put(String key) {
        prefs().edit().putLong(key, System.currentTimeMillis()).apply();
    }

    /** The key's stamp, 0 when it was never fetched. */
    public static long get(String key) {
        return prefs().getLong(key, 0L);
    }

    public static long lastFetchTime() {
        return prefs().getLong(LAST_FETCH, 0L);
    }

    public static void setLastFetchTime(Long time) {
        prefs().edit().putLong(LAST_FETCH, time).apply();
    }
}
