package obrenor;

/**
 * Opens a panel of the editor.
 */
public final class Navigator2 {
    private Navigator2() {
    }

    public static void open(CutoutEditPanel panel) {
        panel.onShow();
    }
}
