/*
 * Adapts two Kotlin callbacks to LoadCallback for native-ad responses, forwarding success with the
 * response and failure with nothing.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdResponseCallback implements LoadCallback<Response<AdResponse>> {

    public final Function1<Response<AdResponse>, Unit> successCallback;

    public final Function0<Unit> failureCallback;

    public AdResponseCallback(final Function1<? super Response<AdResponse>, Unit> apply,
                           final Function0<Unit> invoke) {
        // The unchecked cast only narrows the wildcard, because invoke only ever passes
        // Response<AdResponse>.
        this.successCallback = (Function1<Response<AdResponse>, Unit>) apply;
        this.failureCallback = invoke;
    }

    @Override
    public void onSuccess(final Response<AdResponse> result) {
        // A null result throws here through Kotlin's null check, before successCallback runs.
        Intrinsics.checkNotNullParameter(result, StringTable.of("AA4="));
        this.successCallback.invoke(result);
    }

    @Override
    public void onFailure() {
        this.failureCallback.invoke();
    }
}
