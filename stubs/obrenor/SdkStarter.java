// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

public final class SdkStarter {
    public static boolean started;

    private SdkStarter() {
    }

    public static void init() {
        started = true;
    }
}
