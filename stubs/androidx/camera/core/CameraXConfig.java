// Stand-in for androidx.camera:camera-core's CameraXConfig (CameraX is not served here): the type
// and its Provider interface, as the project calls them.
package androidx.camera.core;

public final class CameraXConfig {
    /** Implemented by whatever hands CameraX its configuration. */
    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
