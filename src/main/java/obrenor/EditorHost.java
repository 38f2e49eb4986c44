package obrenor;

/**
 * Holds the item an edit is about to start with, until the edit has started.
 */
public class EditorHost {
    public final CutoutEditor activity;
    public CutoutItem pendingItem;

    public EditorHost(CutoutEditor activity, CutoutItem pendingItem) {
        this.activity = activity;
        this.pendingItem = pendingItem;
    }

    public static CutoutItem getPendingItem(EditorHost host) {
        return host.pendingItem;
    }

    public static void finishEdit(EditorHost host) {
        host.pendingItem = null;
    }
}
