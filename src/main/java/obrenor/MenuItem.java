package obrenor;

/**
 * The editor tool that is active; layers are kept per tool.
 */
public class MenuItem {
    public final int id;

    public MenuItem(int id) {
        this.id = id;
    }
}
