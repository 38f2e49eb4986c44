// Stand-in for the analytics service's setting-change events (not here): each goes to the log.
package obrenor;

import android.util.Log;

/** Records a setting's change as an event: its name, the old value and the new one. */
public final class AnalyticsTracker {
    public static final String TAG = "AnalyticsTracker";

    private AnalyticsTracker() {
    }

    public static void logBooleanChange(String event, boolean from, boolean to) {
        logStringChange(event, String.valueOf(from), String.valueOf(to));
    }

    public static void logIntChange(String event, int from, int to) {
        logStringChange(event, String.valueOf(from), String.valueOf(to));
    }

    public static void logStringChange(String event, String from, String to) {
        Log.i(TAG, event + " " + from + " -> " + to);
    }
}
