// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.app.Application;

public final class RouterHub {
    public static Class<?> routerService;

    private RouterHub() {
    }

    public static void setup(Application application, Class<?> service) {
        routerService = service;
    }
}
