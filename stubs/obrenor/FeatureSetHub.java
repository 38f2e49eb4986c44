// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

public final class FeatureSetHub {
    public static boolean initialized;

    private FeatureSetHub() {
    }

    public static void init() {
        initialized = true;
    }
}
