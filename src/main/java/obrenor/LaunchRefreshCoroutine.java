package obrenor;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block of VipEquityPresenter.launchRefresh: reloads the goods list and restores the
 * purchases; a failed restore goes to RestoreFailTask, a found one to the purchase listeners.
 */
public final class LaunchRefreshCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final VipEquityPresenter presenter;

    public LaunchRefreshCoroutine(Context context, VipEquityPresenter presenter, Continuation<?> completion) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        VipEquityPresenter.access$setVipGoods$p(presenter, PurchaseManager.INSTANCE.queryGoods(context));
        String goodsId = VipEquityPresenter.access$getPendingGoodsId$p(presenter);
        PurchaseManager.INSTANCE.restore(context,
                new RestoreFailTask(goodsId, presenter.getRestoreCallback(), context, presenter));
        return Unit.INSTANCE;
    }
}
