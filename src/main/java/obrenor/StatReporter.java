/*
 * Writes each statistics event as one info log line, tagged "StatReporter", with its three values
 * joined by spaces.
 */
package obrenor;

import android.util.Log;

/**
 * Reports a statistics event (logged).
 */
public final class StatReporter {
    private StatReporter() {
    }

    public static void report(String event, String value, String extra) {
        Log.i("StatReporter", event + " " + value + " " + extra);
    }
}
