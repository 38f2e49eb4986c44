package obrenor;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * List helpers of the Kotlin runtime under the names and argument lists the code calls.
 */
public final class ListAccess {
    private ListAccess() {
    }

    /** The element at the index, or null when the index is outside the list. */
    public static <T> T getAt(List<? extends T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> T getItem(List<? extends T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> T get(List<? extends T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static <T> T random(Collection<? extends T> items) {
        return CollectionsKt.random(items, kotlin.random.Random.Default);
    }

    /** joinToString with the separator given and Kotlin's other defaults. */
    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                          int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform, int mask, Object marker) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
}
