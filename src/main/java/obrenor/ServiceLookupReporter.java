package obrenor;

import android.util.Log;

/**
 * Reports a service lookup: which service, how it was found and how long it took. The trailing
 * mask and marker of the caller's defaults call are accepted and ignored.
 */
public final class ServiceLookupReporter {
    private ServiceLookupReporter() {
    }

    public static void report(String event, Object p2, Object p3, String source, Object p5, Object p6, String service,
                              Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14,
                              long costMillis, Object p16, int mask, Object marker) {
        Log.i("ServiceLookup", event + " " + service + " via " + source + " in " + costMillis + " ms");
    }
}
