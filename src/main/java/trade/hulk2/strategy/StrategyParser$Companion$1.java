/*
 * Success callback that connects a parsed Strategy to a suspended coroutine. awaitParseStrategy
 * passes it as onSuccess, and its generic invoke casts the argument and then resumes the
 * continuation with that value.
 */
package trade.hulk2.strategy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;

public final class StrategyParser$Companion$1 extends Lambda implements Function1 {
    public final CancellableContinuation<Strategy> $continuation;

    public final void resume(Strategy strategy) {
        Intrinsics.checkNotNullParameter(strategy, "it");
        // A cancelled continuation is left alone, and the parsed strategy is dropped.
        if (!this.$continuation.isCancelled()) {
            Continuation continuation = this.$continuation;
            continuation.resumeWith(strategy);
        }
    }

    public StrategyParser$Companion$1(CancellableContinuation<? super Strategy> continuation) {
        super(1);
        this.$continuation = (CancellableContinuation<Strategy>) continuation;
    }

    @Override
    public Object invoke(Object p1) {
        resume((Strategy) p1);
        return Unit.INSTANCE;
    }
}
