package obrenor;

/** What CameraController tells its host. */
public final class CameraListeners {
    private CameraListeners() {
    }

    public interface PictureListener {
        /** The JPEG bytes of a capture, after the preview has stopped. */
        void onPictureTaken(byte[] data);

        /** The capture was started (or failed to start); the picture comes later. */
        void onCaptureDone();
    }

    public interface StateListener {
        void onCameraOpened();

        void onFocusReady();
    }
}
