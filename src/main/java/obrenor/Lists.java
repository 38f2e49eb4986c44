package obrenor;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * List helpers of the Kotlin runtime under the names MainService and RecognitionController call.
 */
public final class Lists {
    private Lists() {
    }

    public static <T> T first(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> List<T> empty() {
        return CollectionsKt.emptyList();
    }
}
