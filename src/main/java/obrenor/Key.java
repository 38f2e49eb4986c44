package obrenor;

/** A load request that KeyedPool files its items under. */
public interface Key extends LoadParams {
    Object getKey();
}
