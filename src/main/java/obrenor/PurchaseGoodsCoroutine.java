/*
 * Runs as a coroutine body. It hands a purchase of goodsId to PurchaseManager, with a success task
 * and a failure handler built from the same context, presenter and callback. Any exception thrown
 * while starting the purchase goes to a PurchaseErrorHandler with the exception's message. It
 * calls nothing that suspends and returns Unit at once, so results that arrive later reach the
 * view only through those handlers.
 */
package obrenor;

import android.content.Context;

import com.chaos.plugin.iap.api.IAPCommonApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block of VipEquityPresenter.purchaseGoods: starts the payment and hands its outcome to
 * PurchaseSuccessTask, PurchaseFailHandler or PurchaseErrorHandler.
 */
public final class PurchaseGoodsCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final IAPCommonApi.IAPCallback callback;
    public final VipEquityPresenter presenter;
    public final int payType;
    public final String goodsId;
    public final boolean isBought;
    public final String bindGoodsId;
    public final boolean isUpgrade;

    public PurchaseGoodsCoroutine(Context context, IAPCommonApi.IAPCallback callback, VipEquityPresenter presenter,
            int payType, String goodsId, boolean isBought, String bindGoodsId, boolean isUpgrade,
            Continuation<?> completion) {
        this.context = context;
        this.callback = callback;
        this.presenter = presenter;
        this.payType = payType;
        this.goodsId = goodsId;
        this.isBought = isBought;
        this.bindGoodsId = bindGoodsId;
        this.isUpgrade = isUpgrade;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        PurchaseErrorHandler onError = new PurchaseErrorHandler(goodsId, callback, presenter);
        try {
            // The bind goods id is passed only for an upgrade. Otherwise null is passed, even when
            // bindGoodsId is set.
            PurchaseManager.INSTANCE.purchase(context, payType, goodsId, isUpgrade ? bindGoodsId : null,
                    new PurchaseSuccessTask(context, isUpgrade, goodsId, presenter, callback),
                    new PurchaseFailHandler(callback, context, presenter));
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so the handler never
            // receives null.
            onError.invoke(String.valueOf(e.getMessage()));
        }
        return Unit.INSTANCE;
    }
}
