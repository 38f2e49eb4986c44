package obrenor;

/**
 * Applies the filter panel's result to a layer and keeps what the panel opened with.
 */
public class EditPresenter {
    public ToolItem tool;
    public EditorView view;
    public ToolState toolState;
    public FilterData applied;
    public String appliedLayerId;

    public void open(ToolItem tool, EditorView view, Object surface, ToolState toolState) {
        this.tool = tool;
        this.view = view;
        this.toolState = toolState;
    }

    public void reset() {
        applied = null;
    }

    /** Stores the filter on the layer's element and runs done. */
    public void applyEdit(Layer target, String layerId, FilterData data, int mode, Runnable done) {
        applied = data;
        appliedLayerId = layerId;
        if (target != null && target.getInfo() != null) {
            target.getInfo().selectedItem = data;
        }
        if (view != null) {
            view.refreshView();
        }
        done.run();
    }
}
