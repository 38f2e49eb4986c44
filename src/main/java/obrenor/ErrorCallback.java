/*
 * Adapts two Kotlin functions to the LoadCallback interface for AdError results. The function
 * passed first receives the non-null result in onSuccess, and the second, which takes no
 * arguments, runs in onFailure.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ErrorCallback implements LoadCallback<AdError> {

    public final Function1<AdError, Unit> successCallback;

    public final Function0<Unit> failureCallback;

    public ErrorCallback(final Function1<? super AdError, Unit> apply, final Function0<Unit> invoke) {
        this.successCallback = (Function1<AdError, Unit>) apply;
        this.failureCallback = invoke;
    }

    @Override
    public void onSuccess(final AdError result) {
        // A null result throws here, before the stored function is ever reached.
        Intrinsics.checkNotNullParameter(result, StringTable.of("AA4="));
        this.successCallback.invoke(result);
    }

    @Override
    public void onFailure() {
        this.failureCallback.invoke();
    }
}
