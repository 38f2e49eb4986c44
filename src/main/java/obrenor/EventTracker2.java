package obrenor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single shared instance that forwards view and event tracking to EventLogger and passes null for
 * every optional argument. name and category must be non-null or the Kotlin check throws;
 * screenClass and source may be null.
 */
public final class EventTracker2 {
    public static final EventTracker2 INSTANCE = new EventTracker2();

    public final void trackView(String name, String screenClass) {
        Intrinsics.checkNotNullParameter(name, "name");
        EventLogger.logView(name, screenClass, null, null, null, null, null, null, null, null, null);
    }

    public final void trackEvent(String name, String source, String category) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(category, "category");
        EventLogger.logEvent(name, source, category, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
}
