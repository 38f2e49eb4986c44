package obrenor;

/**
 * The edit item of one layer on the editor view.
 */
public class LayerEditItem extends EditItem<Layer> {
    public final Layer layer;

    public LayerEditItem(Layer layer) {
        this.layer = layer;
    }
}
