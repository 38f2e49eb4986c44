package obrenor;

/** Where the content lists are fetched and how long their cached copies stand. */
public final class CacheConfig {
    private CacheConfig() {
    }

    /** The feed host followed by the key; the content list URLs start with it. */
    public static String toCacheKey(String key) {
        return HostUrlsKt.getFeedHost() + key;
    }

    public static int getCacheHours() {
        return 1;
    }

    public static int getRetryCacheHours() {
        return 1;
    }
}
