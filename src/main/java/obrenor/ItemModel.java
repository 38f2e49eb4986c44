package obrenor;

/** An item an ItemLoader hands back for request C. */
public interface ItemModel<A, C extends LoadParams> {
}
