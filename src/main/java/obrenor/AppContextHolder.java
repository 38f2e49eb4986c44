package obrenor;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application for code that has no Context of its own. The Application sets it once
 * (init) when it starts; ConfigHolder2.getInstance sets it again on every call.
 */
public final class AppContextHolder {
    private static Application application;

    private AppContextHolder() {
    }

    public static void init(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static Application getContext() {
        return application;
    }

    public static boolean isReady() {
        return application != null;
    }
}
