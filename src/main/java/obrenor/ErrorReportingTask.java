package obrenor;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public class ErrorReportingTask extends TaskBase<Unit> {

    public ErrorReportingTask(CoroutineContext executorContext, boolean z) {
        super(executorContext, true, z);
    }

    /**
     * Reports every exception and returns true, so it counts as handled.
     */
    @Override
    public boolean handleException(Throwable th) {
        ErrorReporter.report(getContext(), th);
        return true;
    }
}
