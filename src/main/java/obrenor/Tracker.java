package obrenor;

import java.util.HashSet;
import java.util.Set;

/**
 * Editor events for analytics, and the premium templates the user has confirmed in this process:
 * those are eligible and show no premium badge.
 */
public final class Tracker {
    public static final Set<String> confirmedTemplates = new HashSet<>();

    private Tracker() {
    }

    public static void log(String event) {
        EventLogger.logEvent(event);
    }

    public static void track(String key) {
        EventLogger.logEvent(key);
    }

    public static void logTemplateId(String templateId) {
        confirmedTemplates.add(templateId);
        EventLogger.logEvent(templateId);
    }

    public static boolean isEligible(String templateId) {
        return confirmedTemplates.contains(templateId);
    }
}
