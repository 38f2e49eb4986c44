// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.app.Application;

public final class ServiceLauncher {
    public static CacheOptions options;

    private ServiceLauncher() {
    }

    public static void launch(Application application, CacheOptions cacheOptions) {
        options = cacheOptions;
    }
}
