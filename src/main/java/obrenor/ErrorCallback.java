package obrenor;

public final class ErrorCallback implements LoadCallback<AdError> {

    public final UnaryFunction<AdError, Unit> successCallback;

    public final Function0<Unit> failureCallback;

    public ErrorCallback(final UnaryFunction<? super AdError, Unit> apply, final Function0<Unit> invoke) {
        this.successCallback = (UnaryFunction<AdError, Unit>) apply;
        this.failureCallback = invoke;
    }

    @Override
    public void onSuccess(final AdError result) {
        LogUtil.checkNotNullParameter(result, StringTable.of("AA4="));
        this.successCallback.invoke(result);
    }

    @Override
    public void onFailure() {
        this.failureCallback.invoke();
    }
}
