package trade.hulk2.strategy;

import obrenor.CancellableContinuation;
import obrenor.Continuation;
import obrenor.FailureUtils;
import obrenor.FunctionLambdaBase;
import obrenor.Result;
import obrenor.UnaryFunction;
import obrenor.Unit;

public final class StrategyParser$Companion$2 extends FunctionLambdaBase implements UnaryFunction {
    public final CancellableContinuation<Strategy> $continuation;

    /**
     * Ends the awaiting coroutine with the failure, unless it was already cancelled.
     */
    public final void invoke(Throwable th) {
        if (!this.$continuation.isCancelled()) {
            Continuation continuation = this.$continuation;
            // The cause is wrapped in a new Exception, so the awaiting caller sees an Exception
            // with the original throwable as its cause.
            Exception exception = new Exception(th);
            Result.Companion companion = Result.Companion;
            Object failure = FailureUtils.createFailure(exception);
            Result.constructorImpl(failure);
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
