/*
 * Static facade with no instances that forwards an event name and nine fields, unchanged and in
 * the same order, to EventLogger.logEvent.
 */
package obrenor;

/**
 * Content reports: an event name and its fields.
 */
public final class StatApi {
    private StatApi() {
    }

    public static void logEvent(String name, String contentId, String picId, String contentType, String page,
            String fromPage, String fromModule, String action, String extra1, String extra2) {
        EventLogger.logEvent(name, contentId, picId, contentType, page, fromPage, fromModule, action, extra1, extra2);
    }
}
