package obrenor;

public final class CallbackAdapter implements LoadCallback<Response<AdResponse>> {

    public final UnaryFunction<Response<AdResponse>, Unit> successCallback;

    public final Function0<Unit> failureCallback;

    public CallbackAdapter(final UnaryFunction<? super Response<AdResponse>, Unit> apply,
                           final Function0<Unit> invoke) {
        this.successCallback = (UnaryFunction<Response<AdResponse>, Unit>) apply;
        this.failureCallback = invoke;
    }

    @Override
    public void onSuccess(final Response<AdResponse> result) {
        LogUtil.checkNotNullParameter(result, StringTable.of("AA4="));
        this.successCallback.invoke(result);
    }

    @Override
    public void onFailure() {
        this.failureCallback.invoke();
    }
}
