/*
 * Drives VIP purchases and entitlement checks for a host view. purchaseGoods records the pending
 * goods id and callback, turns away lifetime members, sends upgrades that lack rights to another
 * screen, and otherwise launches a purchase coroutine. A listener registered with PurchaseManager
 * at construction turns each purchase outcome into an event log, rights consumption, the session's
 * lifetime flag, a handler message, a host notification and a call to the pending callback.
 * checkRights fetches the VIP status off the main thread and, while it is not 1, retries through
 * countdownHandler with growing delays tracked in retryStage. release must be called to unregister
 * the listener and drop queued messages.
 */
package obrenor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import cn.credit.account.login.ThirdLoginActivity;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.filter.camera.common.pref.CommonSharedPrefs;
import com.filter.camera.lite.utils.GoodsExtra;
import com.filter.camera.lite.utils.VipGoods;
import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VipEquityPresenter extends BaseActivityPresenter implements VipEquityView {
    /**
     * Built on the main looper, so the messages it queues, including delayed retries, are
     * dispatched on the main thread.
     */
    public final CountdownHandler countdownHandler = new CountdownHandler(this, Looper.getMainLooper());
    /**
     * Goods list scanned by isGoodsBought and getBindGoodsId. While it is null, both report no
     * match, so no purchase counts as an upgrade.
     */
    public List<VipGoods> vipGoods;
    /**
     * Set to true in reportLifetimeStatus when the expiry is more than ten years away. While it is
     * true, purchaseGoods refuses every purchase.
     */
    public boolean isLifetimeVip;
    /**
     * Callback from the latest purchaseGoods call. The listener reports the outcome to it, and
     * each newer purchase overwrites it.
     */
    public IAPCommonApi.IAPCallback pendingCallback;
    public String pendingGoodsId;
    public int vipStatus;
    public IAPCommonApi.IAPCallback restoreCallback;
    /**
     * Index into the 10s, 30s and 60s retry delays, where 3 means the delays are used up. It is
     * reset to 0 on success and after giving up.
     */
    public int retryStage;
    /**
     * Runs at the end of every onLoginNeeded call that gets past the host-context check.
     */
    public Function0<Unit> afterVipCallback;
    /**
     * Kept so that release can remove the exact instance that was added to PurchaseManager.
     */
    public PurchaseListener purchaseListener;

    public VipEquityPresenter() {
        new ArrayList<>();
        // Registers for the presenter's whole life. release is the only place in this class that
        // removes it.
        PurchaseManager.INSTANCE.addListener(purchaseListener = new PurchaseListener() {
            @Override
            public void onSuccess() {
                // Logs the success with the pending goods id, which is null if no purchase went
                // through purchaseGoods.
                EventLogger.logEvent(
                        StringDecoder.decode(""),
                        null,
                        StringDecoder.decode(""),
                        null, null, null, pendingGoodsId,
                        null, null, null, null, null, null,
                        null, null);
                BillingHolder billingHolder = BillingHolder.INSTANCE;
                Context context = AppContextHolder.getContext();
                Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
                billingHolder.init(context);
                String goodsId = pendingGoodsId;
                if (goodsId != null) {
                    VipEquityPresenter vipEquityPresenter = VipEquityPresenter.this;
                    // An upgrade is a goods with the matching pay mode and a non-empty bind goods
                    // id. Only in that case are the rights for the goods id consumed.
                    boolean isBought = vipEquityPresenter.isGoodsBought(goodsId);
                    String bindGoodsId = isBought ? vipEquityPresenter.getBindGoodsId(goodsId) : null;
                    if (isBought && bindGoodsId != null && bindGoodsId.length() > 0) {
                        RightsManager rightsManager = RightsManager.INSTANCE;
                        Context context2 = AppContextHolder.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, StringDecoder.decode(""));
                        rightsManager.consume(context2, goodsId);
                    }
                }
                // Every success marks the session as lifetime VIP, whichever goods was bought.
                UserSession.INSTANCE.setLifetimeVip(true);
                // Has the same shape as the message scheduleRetry(true) builds, but it is sent
                // without delay.
                Message m = Message.obtain();
                m.arg1 = 1000;
                m.arg2 = 1;
                countdownHandler.sendMessage(m);
                // The host is told only if it implements PayResultListener, and the pending
                // callback is told after it.
                Object v = getHost();
                PayResultListener payResultListener = v instanceof PayResultListener ? (PayResultListener) v : null;
                if (payResultListener != null) {
                    payResultListener.onSuccess();
                }
                if (pendingCallback != null) {
                    pendingCallback.onResult(IAPResult.success());
                }
            }

            @Override
            public void onFailure(String s) {
                Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
                EventLogger.logEvent(
                        StringDecoder.decode(""),
                        null,
                        StringDecoder.decode(""),
                        null, null, null, pendingGoodsId,
                        null, s, null, null, null, null,
                        null, null);
                // On failure the callback hears first and the host second. The reason s goes only
                // into the event log, while the callback gets a fixed message.
                if (pendingCallback != null) {
                    pendingCallback.onResult(IAPResult.fail(StringDecoder.decode("")));
                }
                Object v = getHost();
                PayResultListener payResultListener = v instanceof PayResultListener ? (PayResultListener) v : null;
                if (payResultListener != null) {
                    payResultListener.onFailed();
                }
            }
        });
    }

    /**
     * Static forwarders. Each one reads, writes or calls the member its name refers to, with no
     * other logic.
     */
    public static final void access$setVipGoods$p(VipEquityPresenter presenter, List list) {
        presenter.vipGoods = list;
    }

    public static final void access$reportLifetimeStatus(VipEquityPresenter presenter, VipStatus vipStatus,
                                                         IAPCommonApi.IAPCallback callback) {
        presenter.reportLifetimeStatus(vipStatus, callback);
    }

    public static final CountdownHandler access$getCountdownHandler$p(VipEquityPresenter presenter) {
        return presenter.countdownHandler;
    }

    public static final void access$setVipStatus$p(VipEquityPresenter presenter, int status) {
        presenter.vipStatus = status;
    }

    public static final String access$getPendingGoodsId$p(VipEquityPresenter presenter) {
        return presenter.pendingGoodsId;
    }

    public static final void access$onLoginNeeded(VipEquityPresenter presenter, int vipStatus, long expireTime) {
        presenter.onLoginNeeded(vipStatus, expireTime);
    }

    public static final void access$scheduleRetry(VipEquityPresenter presenter, boolean doLogin) {
        presenter.scheduleRetry(doLogin);
    }

    public static final int access$getVipStatus$p(VipEquityPresenter presenter) {
        return presenter.vipStatus;
    }

    public static final void access$launchRefresh(VipEquityPresenter presenter) {
        presenter.launchRefresh();
    }

    public static final void access$setRetryStage$p(VipEquityPresenter presenter, int stage) {
        presenter.retryStage = stage;
    }

    public static final boolean access$isGoodsBought(VipEquityPresenter presenter, String goodsId) {
        return presenter.isGoodsBought(goodsId);
    }

    // Default-argument form: bit 2 of the mask drops the callback
    public static void checkRights$default(VipEquityPresenter presenter, boolean requireLogin,
                                           IAPCommonApi.IAPCallback callback, int mask, Object marker) {
        // Only the callback has a default. requireLogin is always passed through, and marker is
        // never read.
        presenter.checkRights(requireLogin, (mask & 2) != 0 ? null : callback);
    }

    public static final String access$getBindGoodsId(VipEquityPresenter presenter, String goodsId) {
        return presenter.getBindGoodsId(goodsId);
    }

    public static final IAPCommonApi.IAPCallback access$getPendingCallback$p(VipEquityPresenter presenter) {
        return presenter.pendingCallback;
    }

    @Override
    public void release() {
        // Clears pending and delayed messages so that queued retries never fire after release,
        // then unregisters the purchase listener.
        super.release();
        this.countdownHandler.removeCallbacksAndMessages(null);
        PurchaseManager.INSTANCE.removeListener(purchaseListener);
    }

    public final IAPCommonApi.IAPCallback getRestoreCallback() {
        return restoreCallback;
    }

    // True if the goods with this id has the matching pay mode
    public final boolean isGoodsBought(String goodsId) {
        // Returns true at the first entry whose id equals goodsId and whose extra's pay mode
        // equals the decoded constant. Entries without extra never match, and a null list gives
        // false.
        List<VipGoods> goodsList = vipGoods;
        if (goodsList != null) {
            for (VipGoods goods : goodsList) {
                if (Intrinsics.areEqual(goods.getGoodsId(), goodsId)) {
                    GoodsExtra extra = goods.getExtra();
                    if (Intrinsics.areEqual(extra == null ? null : extra.getPayMode(),
                            StringDecoder.decode(""))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void restoreVipState() {
        PresenterView host = getHost();
        Context context = host == null ? null : host.getContext();
        if (context == null) return;
        // The flag defaults to true, so the first call with nothing stored sends the 2000 message
        // and then stores false. Every later call refreshes instead.
        boolean isPayBack = CommonSharedPrefs.getBoolean(StringDecoder.decode(""), context,
                StringDecoder.decode(""), true);
        if (isPayBack) {
            Message m = Message.obtain();
            m.arg1 = 2000;
            countdownHandler.sendMessage(m);
            CommonSharedPrefs.putBoolean(StringDecoder.decode(""), context,
                    StringDecoder.decode(""), false);
        } else {
            launchRefresh();
        }
    }

    public final void purchaseGoods(Context context, int payType, String goodsId,
                                    IAPCommonApi.IAPCallback callback) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(goodsId, StringDecoder.decode(""));

        // These are stored before any check, so even a refused purchase replaces the previous
        // pending id and callback.
        pendingGoodsId = goodsId;
        pendingCallback = callback;

        if (isLifetimeVip) {
            // A lifetime member gets a toast and a failure result carrying the same text, and no
            // coroutine runs.
            ToastUtil.show(context, context.getString(R.string.bh));
            if (callback != null) {
                callback.onResult(IAPResult.fail(context.getString(R.string.bh)));
            }
            return;
        }

        boolean isBought = isGoodsBought(goodsId);
        String bindGoodsId = isBought ? getBindGoodsId(goodsId) : null;
        // getBindGoodsId returns an empty string when nothing matches, which fails the length
        // test. Only a found, non-empty bind id makes the purchase an upgrade.
        boolean isUpgrade = isBought && bindGoodsId != null && bindGoodsId.length() > 0;

        // An upgrade without the needed rights opens another screen and returns without calling
        // the callback, so pendingCallback stays set for the listener.
        if (isUpgrade && !RightsManager.INSTANCE.hasRights(context, goodsId)) {
            Navigator.open(context, StringDecoder.decode(""), 0);
            return;
        }

        launch(new PurchaseGoodsCoroutine(
                context,
                callback,
                this,
                payType,
                goodsId,
                isBought,
                bindGoodsId,
                isUpgrade,
                null
        ));
    }

    public final void setAfterVipCallback(Function0<Unit> action) {
        afterVipCallback = action;
    }

    // Retries after 10s, 30s and 60s, then reads the stored state and starts over
    public final void scheduleRetry(boolean doLogin) {
        Message m = Message.obtain();
        m.arg1 = 1000;
        // arg2 carries doLogin as 1 for true and 2 for false. arg1 1000 matches the message the
        // purchase listener sends on success.
        m.arg2 = doLogin ? 1 : 2;

        // Trace: stage 0 waits 10s and becomes 1, stage 1 waits 30s and becomes 2, and stage 2
        // waits 60s and becomes 3. Stage 3 sends nothing, so the chain stops until checkRights
        // runs again.
        switch (retryStage) {
            case 0:
                countdownHandler.sendMessageDelayed(m, 10000L);
                break;
            case 1:
                countdownHandler.sendMessageDelayed(m, 30000L);
                break;
            case 2:
                countdownHandler.sendMessageDelayed(m, 60000L);
                break;
            default:
                // Falls back to the stored expiry and status, each defaulting to 0. With nothing
                // stored, onLoginNeeded gets status 0 and only runs afterVipCallback.
                long expireTime = CommonSharedPrefs.getLong(StringDecoder.decode(""),
                        AppContextHolder.getContext(), StringDecoder.decode(""), 0L);
                int status = CommonSharedPrefs.getInt(StringDecoder.decode(""),
                        AppContextHolder.getContext(), StringDecoder.decode(""), 0);
                if (doLogin) {
                    onLoginNeeded(status, expireTime);
                }
                // Returning here skips the increment, which leaves the stage at 0 for the next
                // round.
                retryStage = 0;
                return;
        }
        retryStage++;
    }

    // An expiry more than ten years ahead counts as lifetime
    public final void reportLifetimeStatus(VipStatus vipStatus,
                                           IAPCommonApi.IAPCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // 315360000000 ms is ten 365-day years, that is 10 × 365 × 86400000. An expiry already in
        // the past gives a negative difference and reports 0.
        boolean lifetime = vipStatus.getExpireTime() - System.currentTimeMillis() > 315360000000L;
        if (lifetime) {
            isLifetimeVip = true;
            params.put(StringDecoder.decode(""), 1);
        } else {
            params.put(StringDecoder.decode(""), 0);
        }
        if (callback != null) {
            // A non-null callback gets success either way, and the 0 or 1 in the map carries the
            // answer.
            callback.onResult(IAPResult.success(params));
        }
    }

    public final void setRestoreCallback(IAPCommonApi.IAPCallback callback) {
        restoreCallback = callback;
    }

    public final void checkRights(boolean requireLogin,
                                  IAPCommonApi.IAPCallback callback) {
        PresenterView host = getHost();
        Context context = host == null ? null : host.getContext();
        // With no host context or no login, the check ends early and no retry is scheduled. A
        // missing login also shows a toast.
        if (context == null) return;
        if (!ActivityHelper.isLoggedIn(context)) {
            ToastUtil.show(context, AppContextHolder.getContext()
                    .getString(R.string.ah0));
            return;
        }
        @DebugMetadata(c = "com.photo.edit.free.vip.presenter.VipEquityPresenter$checkRights$1", f = "VipEquityPresenter.kt", l = 516, m = "invokeSuspend")
        final class CheckRightsCoroutine extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            /**
             * Resume point: 0 on first entry and 1 when resumed after withContext. Any other value
             * is an invalid resume and throws.
             */
            public int label;

            CheckRightsCoroutine(Continuation<?> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int state = label;
                if (state == 0) {
                    // On first entry a failed result is rethrown before any work starts. On resume
                    // the check happens inside the try, so a failed request reaches the retry
                    // path.
                    ResultKt.throwOnFailure(result);
                } else if (state != 1) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                try {
                    if (state == 0) {
                        // The status request runs on the IO dispatcher, and withContext returns to
                        // the launching context afterwards.
                        CoroutineContext dispatcher = Dispatchers.getIO();
                        CheckRightsRequest request = new CheckRightsRequest(null);
                        label = 1;
                        result = BuildersKt.withContext(dispatcher, request, this);
                        // If the request suspends, this returns now, and invokeSuspend is called
                        // again with label 1 and the request's result.
                        if (result == suspended) {
                            return suspended;
                        }
                    } else {
                        ResultKt.throwOnFailure(result);
                    }
                    VipStatus status = (VipStatus) result;
                    // Only status 1 counts as success. A null result, any other status or any
                    // exception schedules a retry.
                    if (status != null && status.getStatus() == 1) {
                        reportLifetimeStatus(status, callback);
                        if (requireLogin) {
                            // Login is offered only when the caller asked for it, using the status
                            // and expiry just fetched.
                            onLoginNeeded(status.getStatus(), status.getExpireTime());
                        }
                        retryStage = 0;
                        return Unit.INSTANCE;
                    }
                    scheduleRetry(requireLogin);
                } catch (Exception e) {
                    scheduleRetry(requireLogin);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Each start gets a fresh instance with label 0. requireLogin and callback are
                // captured from the enclosing call.
                return (Continuation<Unit>) (Continuation) new CheckRightsCoroutine(completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                // Creates a new instance and runs it from state 0.
                return ((CheckRightsCoroutine) (Object) create(scope, completion))
                        .invokeSuspend(Unit.INSTANCE);
            }
        }
        launch(new CheckRightsCoroutine(null));
    }

    public final void onLoginNeeded(int vipStatus, long expireTime) {
        // A status-1 user who is not yet lifetime in the session is sent to the login screen. With
        // no host context the method returns before posting the event or running afterVipCallback.
        if (vipStatus == 1 && !UserSession.INSTANCE.isLifetimeVip()) {
            PresenterView host = getHost();
            Context context = host == null ? null : host.getContext();
            if (context == null) return;
            ThirdLoginActivity.startActivity(context, StringDecoder.decode(""), true);
        }
        if (vipStatus == 1) {
            // Status 1 always posts an EventQueue built with 6, whether or not the login screen
            // was shown.
            EventBus.post(new EventBus.EventQueue<>(6));
        }
        // Runs for any status, including 0.
        if (afterVipCallback != null) {
            afterVipCallback.invoke();
        }
    }

    /**
     * Returns the bind id of the first matching entry that has extra, skipping matches without
     * extra. No match or a null list gives an empty string, which callers treat as having no bind
     * id.
     */
    public final String getBindGoodsId(String goodsId) {
        List<VipGoods> goodsList = vipGoods;
        if (goodsList != null) {
            for (VipGoods goods : goodsList) {
                if (Intrinsics.areEqual(goods.getGoodsId(), goodsId)) {
                    GoodsExtra extra = goods.getExtra();
                    if (extra == null) {
                        continue;
                    }
                    return extra.getBindGoodsId();
                }
            }
        }
        return "";
    }

    public final void launchRefresh() {
        PresenterView host = getHost();
        Context context = host == null ? null : host.getContext();
        // With no host context nothing is refreshed and no error is raised.
        if (context != null) {
            launch(new LaunchRefreshCoroutine(context,this,null));
        }
    }
}
