package obrenor;

import android.util.Log;

/** Stand-in for the ad stats SDK's client: an event it is given is written to the log. */
public final class StatsClient {
    private StatsClient() {
    }

    public static void report(AdStatsEvent event) {
        Log.i("StatsClient", String.valueOf(event));
    }
}
