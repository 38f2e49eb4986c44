// Stand-in for the closed crash SDK's native ANR capture (org.hera.crash): there is no native
// library here, so init only records that it was asked for.
package org.hera.crash.ndk;

public final class ANRCapture {
    private static volatile boolean initialized;

    private ANRCapture() {
    }

    public static void nativeInit() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
