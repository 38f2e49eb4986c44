/*
 * Coroutine with no result that starts active or lazy according to the flag, and sends any job
 * exception to the context's handler. It returns true so the exception counts as handled.
 */
package obrenor;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class ErrorReportingTask extends AbstractCoroutine<Unit> {

    public ErrorReportingTask(CoroutineContext executorContext, boolean z) {
        super(executorContext, true, z);
    }

    @Override
    public boolean handleJobException(Throwable th) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), th);
        return true;
    }
}
