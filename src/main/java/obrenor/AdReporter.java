package obrenor;

/** The mediation SDK's reporting switch: whether ad events are also logged for debugging. */
public final class AdReporter {
    public static final AdReporter INSTANCE = new AdReporter();

    private boolean debugEnabled;

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }
}
