package obrenor;

import android.app.Application;

import org.lorvaria.mediation.openapi.AdSdk;

/**
 * Starts the ad SDK with the app's AdConfig and keeps that config as the shared one.
 */
public final class AdUtils {
    private AdUtils() {
    }

    public static void init(Application application, AdConfig config) {
        AdConfig.install(config);
        AdSdk.init(application, config.debug, config.timeout, config.agreedCheck);
    }

    /** True while init has not run, so there is no ad SDK to work with. */
    public static boolean isEmpty() {
        return !AdSdk.isInitialized();
    }
}
