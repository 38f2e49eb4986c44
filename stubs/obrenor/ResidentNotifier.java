// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

public final class ResidentNotifier {
    public static boolean shown;

    private ResidentNotifier() {
    }

    public static void preload() {
        shown = true;
    }

    public static void stop() {
        shown = false;
    }
}
