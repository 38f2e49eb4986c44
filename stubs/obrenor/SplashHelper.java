// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.app.Application;

public final class SplashHelper {
    public static Application application;

    private SplashHelper() {
    }

    public static void prepare(Application app) {
        application = app;
    }
}
