// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.app.Application;

public final class PluginLoader {
    public static PluginListener listener;
    public static boolean loaded;

    private PluginLoader() {
    }

    public static void install(Application application, PluginListener pluginListener) {
        listener = pluginListener;
    }

    public static void load(Application application) {
        loaded = true;
    }
}
