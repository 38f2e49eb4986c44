package obrenor;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The editor's layers by tool, the base group the cutout sits in, and the colour filter new
 * layers take.
 */
public class LayerManager {
    public final Map<Integer, Layer> layersByTool = new HashMap<>();
    public final Map<Layer, EditItem> items = new HashMap<>();
    public LayerGroup baseGroup;
    public FilterConfig filterKey;

    public void setFilterKey(FilterConfig filterKey) {
        this.filterKey = filterKey;
    }

    public void putLayer(MenuItem tool, Layer layer) {
        layersByTool.put(tool.id, layer);
    }

    public Layer findLayer(MenuItem tool) {
        return tool == null ? null : layersByTool.get(tool.id);
    }

    public LayerGroup getBaseGroup() {
        return baseGroup;
    }

    /** Makes a group of this type from the bitmap and puts it on the view; type 1 is the base group. */
    public LayerGroup createLayerGroup(EditorView view, int type, Bitmap bitmap) {
        LayerElement element = new LayerElement();
        element.type = type;
        LayerGroup group = new LayerGroup(element, bitmap);
        view.addLayer(group);
        if (type == 1) {
            baseGroup = group;
        }
        return group;
    }

    public void addLayer(LayerGroup group) {
        items.put(group, new LayerEditItem(group));
    }

    public EditItem findItem(Layer layer) {
        return items.get(layer);
    }

    public Layer getGroupInfo(LayerGroup group) {
        return group;
    }
}
