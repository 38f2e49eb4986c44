// Stand-in for the analytics service's statistics events (not here): each is written to the log.
package obrenor;

import android.util.Log;

import java.util.Arrays;

/** Statistics events: each is logged with its name and its fields in order (unset ones null). */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(String name, Object... fields) {
        Log.i(TAG, name + " " + Arrays.toString(fields));
    }

    public static void logEventDetail(String name, Object... fields) {
        Log.i(TAG, name + " " + Arrays.toString(fields));
    }

    public static void track(String name, Object... fields) {
        Log.i(TAG, name + " " + Arrays.toString(fields));
    }
}
