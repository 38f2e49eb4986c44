/*
 * Failure callback that awaitParseStrategy pairs with the success lambda. Its generic invoke casts
 * the argument and resumes the coroutine with a Result failure, so the awaiting caller gets an
 * exception.
 */
package trade.hulk2.strategy;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;

public final class StrategyParser$Companion$2 extends Lambda implements Function1 {
    public final CancellableContinuation<Strategy> $continuation;

    public final void invoke(Throwable th) {
        if (!this.$continuation.isCancelled()) {
            Continuation continuation = this.$continuation;
            // The original throwable becomes the cause, so the caller sees an Exception whose
            // getCause is the load or parse error.
            Exception exception = new Exception(th);
            Object failure = ResultKt.createFailure(exception);
            continuation.resumeWith(failure);
        }
    }

    public StrategyParser$Companion$2(CancellableContinuation<? super Strategy> continuation) {
        super(1);
        this.$continuation = (CancellableContinuation<Strategy>) continuation;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }
}
