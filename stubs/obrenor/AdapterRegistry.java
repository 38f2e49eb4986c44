// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

public final class AdapterRegistry {
    public static AdapterConfig config;

    private AdapterRegistry() {
    }

    public static void attach(HostApplication application) {
    }

    public static void register(AdapterConfig adapterConfig) {
        config = adapterConfig;
    }
}
