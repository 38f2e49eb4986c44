// Stand-in for the analytics service's page views and events (not here): each goes to the log.
package obrenor;

import android.util.Log;

import java.util.Arrays;

/** Page views and events: each is logged with its name and its fields in order (unset ones null). */
public final class EventLogger {
    private static final String TAG = "EventLogger";

    private EventLogger() {
    }

    public static void logView(String name, Object... fields) {
        Log.i(TAG, "view " + name + " " + Arrays.toString(fields));
    }

    public static void logEvent(String name, Object... fields) {
        Log.i(TAG, name + " " + Arrays.toString(fields));
    }

    public static void logEventWithArgs(String name, Object... fields) {
        Log.i(TAG, name + " " + Arrays.toString(fields));
    }

    public static void logImageEvent(String name, Object... fields) {
        Log.i(TAG, "image " + name + " " + Arrays.toString(fields));
    }
}
