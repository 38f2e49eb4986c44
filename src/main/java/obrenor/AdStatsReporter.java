/*
 * Passes ad statistics events to StatsClient only once the static initialized flag is true. Calls
 * run one at a time, and any thrown error is logged instead of propagated.
 */
package obrenor;

public class AdStatsReporter {
    public static volatile boolean initialized = false;

    synchronized static public void reportAdEvent(AdStatsEvent event) {
        if (!initialized) {
            StatsLog.info("UROIStatsSdk", "onAdEvent", "need init first");
            return;
        }

        try {
            StatsClient.report(event);
        } catch (Throwable e) {
            StatsLog.error("UROIStatsSdk", "onAdEvent", "exception", e);
        }
    }
}
