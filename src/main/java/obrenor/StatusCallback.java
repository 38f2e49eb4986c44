package obrenor;

public final class StatusCallback implements LoadCallback<AdFailure> {

    public final UnaryFunction<AdFailure, Unit> successCallback;

    public final Function0<Unit> failureCallback;

    public StatusCallback(final UnaryFunction<? super AdFailure, Unit> apply,
                          final Function0<Unit> invoke) {
        this.successCallback = (UnaryFunction<AdFailure, Unit>) apply;
        this.failureCallback = invoke;
    }

    @Override
    public void onFailure() {
        this.failureCallback.invoke();
    }

    @Override
    public void onSuccess(final AdFailure result) {
        LogUtil.checkNotNullParameter(result, StringTable.of("AA4="));
        this.successCallback.invoke(result);
    }
}
