package obrenor;

import android.app.Application;
import android.content.Context;

/** Holds the application context once something has handed it over. */
public final class AppContextHolder {
    private static Application application;

    private AppContextHolder() {
    }

    public static void init(Context context) {
        if (context != null) {
            application = (Application) context.getApplicationContext();
        }
    }

    public static Application getContext() {
        return application;
    }

    public static boolean isReady() {
        return application != null;
    }
}
