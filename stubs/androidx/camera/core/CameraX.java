// Stand-in for androidx.camera:camera-core's CameraX (not served here): only the one-time
// configuration the project calls. No camera work is done here.
package androidx.camera.core;

public final class CameraX {
    private static CameraXConfig configuration;

    private CameraX() {
    }

    /** Takes the configuration CameraX will start with; a different one later is refused. */
    public static synchronized void configureInstance(CameraXConfig config) {
        if (configuration != null && configuration != config) {
            throw new IllegalStateException("CameraX has already been configured");
        }
        configuration = config;
    }
}
