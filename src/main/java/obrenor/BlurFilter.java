package obrenor;

/** The node WallPaperPage calls its blur filter; it holds the radius. */
public class BlurFilter extends FilterNode {
    public final float radius;

    public BlurFilter(float radius) {
        this.radius = radius;
    }
}
