package obrenor;

/**
 * The tool selected in the editor's tool bar.
 */
public class ToolState {
    public ToolItem selected;

    public void select(ToolItem tool) {
        selected = tool;
    }
}
