// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

public final class ToastManager {
    public static final ToastManager instance = new ToastManager();

    public boolean enabled;

    private ToastManager() {
    }

    public void show(boolean force) {
        enabled = true;
    }
}
