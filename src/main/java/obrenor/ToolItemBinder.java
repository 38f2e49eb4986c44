package obrenor;

/**
 * Holds the tool that one entry of a tool list shows.
 */
public class ToolItemBinder {
    public ToolItem item;

    public void bind(ToolItem item) {
        this.item = item;
    }

    public ToolItem getItem() {
        return item;
    }
}
