// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.app.Application;

public final class ModuleRegistry {
    private static final ModuleRegistry INSTANCE = new ModuleRegistry();

    public Application attached;

    private ModuleRegistry() {
    }

    public static ModuleRegistry get(Application application) {
        return INSTANCE;
    }

    public void attach(Application application) {
        attached = application;
    }
}
