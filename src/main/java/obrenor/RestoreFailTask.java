/*
 * Handles a failed purchase restore. It logs the failure code to analytics and fails the optional
 * IAP callback with the ah7 resource text. It then calls onRestoreFailed on the presenter's host
 * when that host listens for pay results. It is a zero-argument Kotlin function, so all inputs
 * come from the constructor.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.oneandroid.cuthorcts.R;

public final class RestoreFailTask extends Lambda implements Function0 {
    public final String code;
    public final IAPCommonApi.IAPCallback callback;
    public final Context context;
    public final VipEquityPresenter presenter;

    public RestoreFailTask(
            String code,
            IAPCommonApi.IAPCallback callback,
            Context context,
            VipEquityPresenter presenter) {
        super(0);
        this.code = code;
        this.callback = callback;
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // The code goes in the seventh argument and a resolved fixed message in the ninth, the
        // same layout as the purchase error path.
        Analytics.track(
                StringDecoder.resolve(""),
                null,
                StringDecoder.resolve(""),
                null,
                null,
                null,
                code,
                null,
                StringDecoder.resolve(""),
                null,
                null,
                null,
                null,
                null,
                null);

        if (callback != null) {
            callback.onResult(
                    IAPResult.fail(
                            context.getString(R.string.ah7)
                    )
            );
        }

        PresenterView host = presenter.getHost();

        PayResultListener listener = null;

        // A null host fails instanceof and leaves listener null; unlike the purchase paths, this
        // one calls onRestoreFailed, not onFailed.
        if (host instanceof PayResultListener) {
            listener = (PayResultListener) host;
        }

        if (listener != null) {
            listener.onRestoreFailed();
        }
    }
}
