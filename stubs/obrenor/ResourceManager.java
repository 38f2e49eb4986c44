// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

public final class ResourceManager {
    public static String version;
    public static boolean initialized;

    private ResourceManager() {
    }

    public static void set(String appVersion) {
        version = appVersion;
    }

    public static void init() {
        initialized = true;
    }
}
