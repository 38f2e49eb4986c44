package obrenor;

/**
 * Maps list positions through the remap tables of a list that items were moved in or removed from;
 * a removed position resolves to -1.
 */
public abstract class RangeIndexBase {
    public abstract int resolveHead(int p);

    public abstract int resolveTail(int p);

    public abstract int resolveMid(int p);

    public abstract int resolveLeft(int p);

    public abstract int resolveRight(int p);

    public abstract int resolveInner(int p);

    public abstract int resolveOuter(int p);

    public abstract int resolveGap(int p);

    public abstract int resolvePivot(int p);

    public abstract int resolveEdge(int p);

    public abstract int resolveCorner(int p);

    public abstract int resolveLow(int p);

    public abstract int resolveHigh(int p);

    public abstract int resolveSecond(int p);
}
