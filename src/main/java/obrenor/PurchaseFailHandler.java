/*
 * Handles the two failure outcomes of a pay flow for the VIP equity presenter. A hard failure
 * shows a toast, fails the optional IAP callback with a resource message and notifies the host. A
 * cancellation skips the toast but otherwise takes the same path, so the host sees both outcomes
 * as onFailed.
 */
package obrenor;

import android.content.Context;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.oneandroid.cuthorcts.R;

public final class PurchaseFailHandler implements PayFailCallback {
    public final IAPCommonApi.IAPCallback callback;
    public final Context context;
    public final VipEquityPresenter presenter;

    public PurchaseFailHandler(
            IAPCommonApi.IAPCallback callback,
            Context context,
            VipEquityPresenter presenter) {
        this.callback = callback;
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onPayFailed() {
        // The a9v resource is used as a format pattern filled with the aip resource text, while
        // the callback below gets the plain a9v text from the constructor's context.
        Context appContext = AppContextHolder.getContext();
        String appName = AppContextHolder.getContext()
                .getString(R.string.a9v);
        String failMsg = String.format(
                appName,
                AppContextHolder.getContext()
                        .getString(R.string.aip)
        );
        ToastUtil.show(appContext, failMsg);

        if (callback != null) {
            callback.onResult(
                    IAPResult.fail(
                            context.getString(R.string.a9v)
                    )
            );
        }

        // presenter must be non-null; a host that is null or not a PayResultListener gets no
        // notification.
        PresenterView host = presenter.getHost();

        PayResultListener listener = null;

        if (host instanceof PayResultListener) {
            listener = (PayResultListener) host;
        }

        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    public void onPayCancelled() {
        // Cancellation also reaches the callback as a fail result, not as a separate outcome.
        if (callback != null) {
            callback.onResult(
                    IAPResult.fail(
                            StringDecoder.resolve("")
                    )
            );
        }

        PresenterView host = presenter.getHost();

        PayResultListener listener = null;

        if (host instanceof PayResultListener) {
            listener = (PayResultListener) host;
        }

        if (listener != null) {
            listener.onFailed();
        }
    }
}
