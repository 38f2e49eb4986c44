// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

public final class AppStateHolder {
    public static final AppStateHolder instance = new AppStateHolder();

    public int refreshes;

    private AppStateHolder() {
    }

    public void refresh() {
        refreshes++;
    }
}
