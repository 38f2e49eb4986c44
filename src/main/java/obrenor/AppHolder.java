package obrenor;

import com.photo.edit.free.CameraApp;

/**
 * Exposes the application instance through AppProvider. The reference is fixed at construction.
 */
public final class AppHolder implements AppProvider
{
    public final CameraApp cameraApp;

    public AppHolder(CameraApp app) {
        this.cameraApp = app;
    }
}
