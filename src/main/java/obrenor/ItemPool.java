package obrenor;

/** The first node of ComponentLayout's chain (WallPaperPage's is ChartSpring); it holds a count and a scale. */
public class ItemPool extends FilterNode {
    public final int count;
    public final float scale;

    public ItemPool(int count, float scale) {
        this.count = count;
        this.scale = scale;
    }
}
