/*
 * Iterable that pairs each element with its zero-based index, taking a new iterator from the
 * factory on every iterator() call so the sequence can be walked more than once.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

/**
 * An Iterable that wraps the values of a freshly created iterator in Item objects.
 */
public final class IteratorSequence<T> implements Iterable<IndexedValue<? extends T>>, KMappedMarker {
    public final Function0<Iterator<T>> iteratorFactory;

    public IteratorSequence(Function0<? extends Iterator<? extends T>> iteratorFactory) {
        Intrinsics.checkNotNull((Object) iteratorFactory, "iteratorFactory");
        this.iteratorFactory = (Function0<Iterator<T>>) iteratorFactory;
    }

    @Override
    public Iterator<IndexedValue<? extends T>> iterator() {
        // IndexingIterator wraps the fresh iterator and yields IndexedValue pairs; the raw cast
        // only adapts the element type to the declared return type.
        return (Iterator) new IndexingIterator<>(iteratorFactory.invoke());
    }

}
