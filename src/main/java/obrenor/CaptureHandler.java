package obrenor;

/** Told once a notification has been posted. */
public interface CaptureHandler {
    void onNotificationShown();
}
