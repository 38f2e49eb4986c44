package obrenor;

/** An item KeyedPool may keep for a later request with the same key. */
public interface PoolItem<A, C extends Key> extends ItemModel<A, C> {
    boolean isReusable();

    void reset();
}
