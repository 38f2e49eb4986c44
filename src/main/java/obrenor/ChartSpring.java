package obrenor;

/** The node WallPaperPage calls its shake helper; it holds the shake's count, amplitude and damping. */
public class ChartSpring extends FilterNode {
    public final int count;
    public final float amplitude;
    public final float damping;

    public ChartSpring(int count, float amplitude, float damping) {
        this.count = count;
        this.amplitude = amplitude;
        this.damping = damping;
    }
}
