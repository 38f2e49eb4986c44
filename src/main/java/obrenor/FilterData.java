package obrenor;

/**
 * The filter applied to a layer: a cutout style (source 0, with its scale) or a layer item
 * (source 1), by id.
 */
public class FilterData {
    public int id;
    public int source;
    public float scale;
}
