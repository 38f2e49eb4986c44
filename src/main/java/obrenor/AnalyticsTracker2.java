/*
 * Turns page events into Analytics events named after the page, with fields passed in a fixed
 * order.
 */
package obrenor;

/** Page statistics (view, action, result), logged through Analytics. */
public final class AnalyticsTracker2 {
    private AnalyticsTracker2() {
    }

    public static void logPageView(String page, String from, String tab, String id, int position, String function) {
        // The action field is always "show", so page views share the action slot with logAction.
        Analytics.logEvent(page, "show", from, tab, id, position, function);
    }

    public static void logAction(String page, String from, String action, String tab, String id, String function, String value) {
        Analytics.logEvent(page, action, from, tab, id, function, value);
    }

    public static void logResult(String page, String result, String action, String id, int position, String function, String reason) {
        // The action comes before the result here, whatever order the parameters are declared in.
        Analytics.logEvent(page, action, result, id, position, function, reason);
    }
}
