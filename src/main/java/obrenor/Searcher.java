/*
 * Base for suspendable traversal of a Kotlin Sequence: search takes the sequence's iterator and
 * delegates to searchIterator, leaving per-item work to searchItem in subclasses.
 */
package obrenor;

import kotlin.Unit;
import kotlin.sequences.Sequence;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.Iterator;

public abstract class Searcher<T> {
    public final Object search(final Sequence<? extends T> iter, final Continuation<? super Unit> cont) {
        Object obj = searchIterator(iter.iterator(), cont);
        // Pass the suspension marker up so the caller suspends too; any other result is reported
        // as Unit.
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    public abstract Object searchIterator(final Iterator<? extends T> iterator, final Continuation<? super Unit> continuation);

    public abstract Object searchItem(final T obj, final Continuation<? super Unit> continuation);
}
