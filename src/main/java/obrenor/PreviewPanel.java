package obrenor;

/**
 * A panel that previews the item picked and refreshes after a pick.
 */
public interface PreviewPanel {
    void refresh();
}
