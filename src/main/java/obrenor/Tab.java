package obrenor;

/**
 * A tab of the editor's bottom panel.
 */
public class Tab {
    public final int id;

    public Tab(int id) {
        this.id = id;
    }
}
