package obrenor;

import android.content.Context;

/** The category pages CategoryLoader keeps: the raw body in DiskCache, stamped when stored. */
public final class DataStore {
    public static final DataStore INSTANCE = new DataStore();

    private DataStore() {
    }

    public void saveJson(Context context, String key, String json) {
        DiskCache.getInstance(context).put(key, json);
    }

    /** When the key's body was stored (ms), or -1 when there is none. */
    public long getTimestamp(Context context, String key) {
        return DiskCache.getInstance(context).getTime(key);
    }
}
