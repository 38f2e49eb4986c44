/*
 * Declares a Kotlin Continuation extended with cancellation state, cancel operations and resume
 * variants that accept a Function1 handler taking the cancellation Throwable. ContinuationDefaults
 * supplies the default-argument entry for tryResume.
 */
package obrenor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public interface CancellableContinuation<T> extends Continuation<T> {

    @Override
    CoroutineContext getContext();

    boolean isCancelled();

    void resumeWithHandler(T t, Function1<? super Throwable, Unit> onCancellation);

    Object tryResume(T t, Object obj);

    void invokeOnCancellation(Function1<? super Throwable, Unit> clickCallback);

    void completeResume(Object obj);

    Object tryResumeWithHandler(T t, Object obj, Function1<? super Throwable, Unit> clickCallback);

    boolean cancel(Throwable th);

    Object tryCancel(Throwable th);

    void dispatchResume(CoroutineContext coroutineContext, T t);

    final class ContinuationDefaults {
        // default-argument stub: the second argument falls back to null when bit 2 of the mask is set
        public static Object tryResume$default(CancellableContinuation cancellableContinuation, Object obj, Object obj2, int i, Object obj3) {
            // A non-null trailing argument marks a super call, which this stub refuses.
            if (obj3 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryResume");
            }
            // With mask 2 the call becomes tryResume(obj, null); with mask 0, obj2 is passed
            // through unchanged.
            return cancellableContinuation.tryResume(obj, (i & 2) != 0 ? null : obj2);
        }
    }
}
