package obrenor;

/** A loaded ad: its network source and price. */
public interface AdInstance<A, C extends Key> extends PoolItem<A, C> {
    String getSource();

    Double getPrice();
}
