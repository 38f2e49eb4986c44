package obrenor;

import android.content.Context;
import android.util.Log;

/** One stats line per load or download outcome, written to the log under "DownloadStats". */
public final class DownloadStats {
    public static final DownloadStats INSTANCE = new DownloadStats();
    private static final String TAG = "DownloadStats";

    private DownloadStats() {
    }

    /** A page load: what was loaded, the outcome code, the HTTP status, the time taken, the error. */
    public static void record(String tag, String code, Integer httpCode, long durationMs, String error) {
        Log.i(TAG, "load " + tag + " code=" + code + " http=" + httpCode + " ms=" + durationMs + " error=" + error);
    }

    /** A file download: the item's type and id, the time taken, "200" or "err", where it started, its size. */
    public void record(Context context, int type, String id, long durationMs, String code, String source, String size) {
        Log.i(TAG, "download " + type + "/" + id + " code=" + code + " ms=" + durationMs + " source=" + source + " size=" + size);
    }
}
