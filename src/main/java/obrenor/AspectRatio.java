package obrenor;

/** A preview's width to height, such as 3:4. */
public final class AspectRatio {
    public final int x;
    public final int y;

    public AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
