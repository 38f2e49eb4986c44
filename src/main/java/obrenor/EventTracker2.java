package obrenor;

public final class EventTracker2 {
    public static final EventTracker2 INSTANCE = new EventTracker2();

    public final void trackView(String name, String screenClass) {
        NullChecks.checkParameter(name, "name");
        EventLogger.logView(name, screenClass, null, null, null, null, null, null, null, null, null);
    }

    public final void trackEvent(String name, String source, String category) {
        NullChecks.checkParameter(name, "name");
        NullChecks.checkParameter(category, "category");
        EventLogger.logEvent(name, source, category, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
}
