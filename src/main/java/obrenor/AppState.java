package obrenor;

/** App-wide state flags: whether the user cancelled the last confirmation (ConfirmDialogFragment). */
public final class AppState {
    public static final AppState instance = new AppState();

    public volatile boolean cancelled;

    private AppState() {
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
