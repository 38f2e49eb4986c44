/*
 * Reports a purchase error to analytics, then fails the optional IAP callback and notifies the
 * presenter's host if it listens for pay results. It is a one-argument Kotlin function whose
 * argument is the error message, and the error code and collaborators come from the constructor.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

public final class PurchaseErrorHandler extends Lambda implements Function1 {
    public final String code;
    public final IAPCommonApi.IAPCallback callback;
    public final VipEquityPresenter presenter;
    public PurchaseErrorHandler(
            String code,
            IAPCommonApi.IAPCallback callback,
            VipEquityPresenter presenter) {
        // Arity 1 matches Function1, so invoke receives the single message argument.
        super(1);
        this.code = code;
        this.callback = callback;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object msg) {
        // The cast lets a null message through; any non-String argument throws ClassCastException.
        handleError((String) msg);
        return Unit.INSTANCE;
    }

    public final void handleError(String msg) {
        // The error code goes in the seventh argument and the message in the ninth; the other
        // optional slots are null.
        Analytics.track(
                StringDecoder.resolve(""),
                null,
                StringDecoder.resolve(""),
                null,
                null,
                null,
                code,
                null,
                msg,
                null,
                null,
                null,
                null,
                null,
                null);

        if (callback != null) {
            callback.onResult(
                    IAPResult.fail(
                            StringDecoder.resolve("")
                    )
            );
        }

        PresenterView host = presenter.getHost();

        PayResultListener listener = null;

        // instanceof is false for a null host, so no listener is notified then.
        if (host instanceof PayResultListener) {
            listener = (PayResultListener) host;
        }

        if (listener != null) {
            listener.onFailed();
        }
    }
}
