/*
 * Bridges a LoadCallback for AdFailure results to two Kotlin functions. The first constructor
 * argument receives successful results and the second runs on failure.
 * RequestDispatcher.requestAdConfig pairs it with a FetchTask.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StatusCallback implements LoadCallback<AdFailure> {

    public final Function1<AdFailure, Unit> successCallback;

    public final Function0<Unit> failureCallback;

    public StatusCallback(final Function1<? super AdFailure, Unit> apply,
                          final Function0<Unit> invoke) {
        // The cast holds because a function that accepts any supertype of AdFailure accepts every
        // AdFailure.
        this.successCallback = (Function1<AdFailure, Unit>) apply;
        this.failureCallback = invoke;
    }

    @Override
    public void onFailure() {
        this.failureCallback.invoke();
    }

    @Override
    public void onSuccess(final AdFailure result) {
        Intrinsics.checkNotNullParameter(result, StringTable.of("AA4="));
        this.successCallback.invoke(result);
    }
}
