package obrenor;

/**
 * An entry of the template strips: one layout offered for a number of photos.
 */
public abstract class PuzzleItem {
    public final PuzzleLayout layout;

    protected PuzzleItem(PuzzleLayout layout) {
        this.layout = layout;
    }
}
