package obrenor;

/** Switches of the camera screens. */
public final class CameraFlags {
    /** When set, a finished auto focus tells nobody that focus is ready. */
    public static boolean skipFocusReady;

    private CameraFlags() {
    }
}
