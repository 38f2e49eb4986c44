package obrenor;

import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager;
import com.photo.edit.free.CameraApp;

/**
 * Exposes the application instance through AppProvider. The reference is fixed at construction.
 */
public final class AppHolder implements AppProvider
{
    public final CameraApp cameraApp;

    /** What the last saved page was, read by the premium-unlock dialog's back; nothing in the app sets it. */
    public static SavedPageData savedPageData;

    /** The newcomer ads manager, released when the premium-unlock dialog is backed out of. */
    public static final NewcomerGuideAdsManager newcomerManager = NewcomerGuideAdsManager.instance;

    public AppHolder(CameraApp app) {
        this.cameraApp = app;
    }
}
