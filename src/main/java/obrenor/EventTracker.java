// Stand-in for the analytics service's event tracker (not here): each event is written to the log.
package obrenor;

import android.content.Context;
import android.util.Log;

/** Tracked events by numeric id (static) and tracked name/value pairs (per instance). */
public final class EventTracker {
    private static final String TAG = "EventTracker";
    private static final EventTracker instance = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance(Context context) {
        return instance;
    }

    public static void track(int eventId, Object event, boolean immediate) {
        Log.i(TAG, eventId + " " + event + (immediate ? " (now)" : ""));
    }

    public void track(String name, String value) {
        Log.i(TAG, name + "=" + value);
    }
}
