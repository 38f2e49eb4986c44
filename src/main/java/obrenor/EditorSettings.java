package obrenor;

/**
 * The editor's current settings: colour filter, active tool and edit mode.
 */
public class EditorSettings {
    public final LayerManager layerManager;
    public FilterConfig colorFilter;
    public MenuItem tool;
    public int mode;

    public EditorSettings(LayerManager layerManager) {
        this.layerManager = layerManager;
    }

    public FilterConfig getColorFilter() {
        return colorFilter;
    }

    public MenuItem getTool() {
        return tool;
    }

    public LayerGroup getBaseGroup() {
        return layerManager.getBaseGroup();
    }
}
