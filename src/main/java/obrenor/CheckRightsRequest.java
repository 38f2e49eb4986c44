package obrenor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block of VipEquityPresenter.checkRights: asks the billing service for the account's VIP
 * status (run on the background dispatcher).
 */
public final class CheckRightsRequest implements Function2<CoroutineScope, Continuation<? super VipStatus>, Object> {

    public CheckRightsRequest(Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super VipStatus> completion) {
        return PurchaseManager.INSTANCE.queryVipStatus();
    }
}
