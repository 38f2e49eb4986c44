package obrenor;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's listOf under the name FrameCache calls.
 */
public final class FrameListUtils {
    private FrameListUtils() {
    }

    public static <T> List<T> of(T element) {
        return CollectionsKt.listOf(element);
    }
}
