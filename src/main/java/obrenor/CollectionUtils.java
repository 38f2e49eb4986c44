package obrenor;

import java.util.Collection;

/**
 * A null-safe emptiness check for collections (CustomNetworkRegistry).
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }
}
