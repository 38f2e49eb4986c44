package org.lorvaria.mediation.openapi;

import android.content.Context;

import java.util.function.BooleanSupplier;

/**
 * Stand-in for the closed mediation ad SDK's start-up (org.lorvaria.mediation): it only keeps the
 * settings the app hands it. Ads may load once it is initialized and the app's consent check
 * answers true. No network, no real ad network behind it.
 */
public final class AdSdk {
    private static Context context;
    private static boolean debug;
    private static int timeoutSeconds;
    private static BooleanSupplier agreedCheck;

    private AdSdk() {
    }

    public static void init(Context appContext, boolean debugMode, int timeout, BooleanSupplier check) {
        context = appContext.getApplicationContext();
        debug = debugMode;
        timeoutSeconds = timeout;
        agreedCheck = check;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    /** True once initialized and the consent check (if any) passes. */
    public static boolean canLoad() {
        return context != null && (agreedCheck == null || agreedCheck.getAsBoolean());
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}
