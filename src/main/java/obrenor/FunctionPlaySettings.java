package obrenor;

/** Whether the face-trick ("function play") entries are on; they are in this build. */
public final class FunctionPlaySettings {
    private FunctionPlaySettings() {
    }

    public static boolean functionPlayEnabled() {
        return true;
    }
}
