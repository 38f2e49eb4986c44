/*
 * Elapsed-time helper for two nanosecond readings; for example, 100 and 350 give 250.
 */
package obrenor;

public class TimeUtil {
    /**
     * 计算耗时，任一时间为 0 时返回 -1
     */
    public static long elapsedTime(long startNanos, long endNanos) {
        return startNanos == 0 || endNanos == 0 ? -1 : (endNanos - startNanos);
    }
}
