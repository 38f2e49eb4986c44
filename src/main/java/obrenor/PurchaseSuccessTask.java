/*
 * Runs after a purchase succeeds. It releases the billing holder, optionally revokes rights for
 * the stage, logs analytics and marks the user session pending. It then sends a message to the
 * presenter's countdown handler and reports success to the optional IAP callback and to the host.
 * It is a zero-argument Kotlin function, so every input comes from the captured fields.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.os.Message;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

public final class PurchaseSuccessTask extends Lambda implements Function0 {
    public final Context context;
    /**
     * When true, execute revokes the rights held for stage right after billing is released.
     */
    public final boolean revoke;
    public final String stage;
    public final VipEquityPresenter presenter;
    public final IAPCommonApi.IAPCallback callback;
    public PurchaseSuccessTask(
            Context context,
            boolean revoke,
            String stage,
            VipEquityPresenter presenter,
            IAPCommonApi.IAPCallback callback) {
        super(0);
        this.context = context;
        this.revoke = revoke;
        this.stage = stage;
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // Billing is released first, before any revoke or notification.
        BillingHolder.INSTANCE.release(context);

        if (revoke) {
            RightsManager.INSTANCE.revoke(context, stage);
        }

        // The stage goes in the seventh argument; all other optional slots are null.
        Analytics.track(
                StringDecoder.resolve(""),
                null,
                StringDecoder.resolve(""),
                null,
                null,
                null,
                stage,
                null, null, null, null,
                null,
                null,
                null,
                null);

        UserSession.INSTANCE.setPending(true);

        // Message.obtain takes a pooled Message that carries arg1 1000 and arg2 1, and sendMessage
        // sets the countdown handler as its target.
        Message message = Message.obtain();

        message.arg1 = 1000;
        message.arg2 = 1;

        VipEquityPresenter.access$getCountdownHandler$p(presenter).sendMessage(message);

        if (callback != null) {
            callback.onResult(IAPResult.success());
        }

        PresenterView host = presenter.getHost();

        PayResultListener listener = null;

        // A null host, or one that is not a listener, is skipped.
        if (host instanceof PayResultListener) {
            listener = (PayResultListener) host;
        }

        if (listener != null) {
            listener.onSuccess();
        }
    }
}
