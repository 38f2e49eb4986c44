package obrenor;

/**
 * One editor tool: its id, title and the icon pair for the normal and selected states.
 */
public class ToolItem {
    public final int id;
    public int title;
    public int icon;
    public int selectedIcon;

    public ToolItem(int id) {
        this.id = id;
    }
}
