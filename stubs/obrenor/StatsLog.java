/*
 * Writes each message to Android's log as "method: message".
 */
package obrenor;

import android.util.Log;

/** Stand-in for the ad stats SDK's log. */
public final class StatsLog {
    private StatsLog() {
    }

    public static void info(String tag, String method, String message) {
        Log.i(tag, method + ": " + message);
    }

    public static void error(String tag, String method, String message, Throwable error) {
        Log.e(tag, method + ": " + message, error);
    }
}
