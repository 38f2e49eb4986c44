package obrenor;

/**
 * A panel item with a tab that follows the panel's mode.
 */
public interface ModeTab {
    void showTab();

    void hideTab();
}
