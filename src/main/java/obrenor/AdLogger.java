/*
 * Forwards tagged debug, warning and error messages to Android's Log; w and e also pass the
 * throwable, so its stack trace is logged.
 */
package obrenor;

import android.util.Log;

/** Log of the ad loaders. */
public final class AdLogger {
    public static final AdLogger INSTANCE = new AdLogger();

    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    public void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void w(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
