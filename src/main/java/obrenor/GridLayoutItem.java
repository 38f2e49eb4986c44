package obrenor;

/** One of the other grids for a photo count (layout type 1), numbered by gridId. */
public class GridLayoutItem extends PuzzleItem {
    public final int gridId;

    public GridLayoutItem(PuzzleLayout layout, int gridId) {
        super(layout);
        this.gridId = gridId;
    }
}
