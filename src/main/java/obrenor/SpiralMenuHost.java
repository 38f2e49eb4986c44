package obrenor;

/**
 * What the spiral tool menu reports to: close, collapse, refresh after binding, and a picked item.
 */
public interface SpiralMenuHost {
    void close();

    void refresh();

    void select(SpiralItem item);

    void collapse();
}
