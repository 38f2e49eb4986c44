package obrenor;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

/**
 * The app-wide context as the shared code reads it: the Application (held by AppContextHolder),
 * the debug flag, the process name, event logging and the cloud config files (read through
 * ConfigProvider.ConfigProperties). No config server is reached here: nothing refreshes a bound
 * config, and the promotion refresh threshold is never passed.
 */
public final class AppContext {
    private AppContext() {
    }

    /** Told when the cloud file of the config it is bound to changes. */
    public interface FloatParam {
        void onCloudFileUpdated(String name);
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static boolean getDEBUG() {
        return (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The name of the current process. */
    public static String getName() {
        return Application.getProcessName();
    }

    public static void logEvent(String name, int id, Bundle bundle) {
        Log.i("AppContext", name + " " + id + " " + bundle);
    }

    /** Nothing updates the cloud files here, so a bound config is never told. */
    public static void bind(FloatParam param, String configName) {
    }

    public static String getConfigValue(String configName, String key, String defaultValue) {
        return ConfigProvider.ConfigProperties.getProperty(configName, key, defaultValue);
    }

    public static boolean isFeatureAllowed() {
        return false;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long refreshThreshold() {
        return Long.MAX_VALUE;
    }
}
