/*
 * Hands CameraX a fixed configuration: each request for it first applies that configuration
 * through CameraX.configureInstance and then returns the same object.
 */
package obrenor;

import androidx.camera.core.CameraX;
import androidx.camera.core.CameraXConfig;

public final class CameraConfigProvider implements CameraXConfig.Provider {

    public final CameraXConfig cameraXConfig;

    public CameraConfigProvider(CameraXConfig config) {
        this.cameraXConfig = config;
    }

    @Override
    public CameraXConfig getCameraXConfig() {
        CameraX.configureInstance(cameraXConfig);
        return cameraXConfig;
    }
}
