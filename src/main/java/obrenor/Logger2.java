package obrenor;

import android.util.Log;

/** Logs the result of a check. */
public final class Logger2 {
    private Logger2() {
    }

    public static void logResult(String method, String name, boolean result) {
        Log.d("Logger2", method + " " + name + "=" + result);
    }
}
