package obrenor;

import android.content.Context;

import com.filter.camera.lite.utils.VipGoods;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the billing SDK's purchase manager (the closed com.chaos.plugin.iap service is not
 * served). It answers unpaid: no payment goes through, no restore finds a purchase and the rights
 * status is 0. Only a test's own call to setPaidForTest makes it answer paid.
 */
public final class PurchaseManager {
    public static final PurchaseManager INSTANCE = new PurchaseManager();

    private final List<PurchaseListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean paid;
    private volatile long expireTime;

    private PurchaseManager() {
    }

    /** For tests only: makes the stand-in answer paid (or unpaid again) with that expiry. */
    public void setPaidForTest(boolean paid, long expireTime) {
        this.paid = paid;
        this.expireTime = expireTime;
    }

    public boolean isPaid() {
        return paid;
    }

    public void addListener(PurchaseListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PurchaseListener listener) {
        listeners.remove(listener);
    }

    /** Pays for goodsId: onPaid when the payment went through, otherwise onFail.onPayFailed(). */
    public void purchase(Context context, int payType, String goodsId, String bindGoodsId,
            Function0<?> onPaid, PayFailCallback onFail) {
        if (paid) {
            onPaid.invoke();
        } else {
            onFail.onPayFailed();
        }
    }

    /** Looks for earlier purchases: the listeners hear of one, otherwise onFail runs. */
    public void restore(Context context, Function0<?> onFail) {
        if (paid) {
            for (PurchaseListener listener : listeners) {
                listener.onSuccess();
            }
        } else {
            onFail.invoke();
        }
    }

    public VipStatus queryVipStatus() {
        return paid ? new VipStatus(1, expireTime) : new VipStatus(0, 0L);
    }

    /** The goods on sale; the stand-in has no catalogue. */
    public List<VipGoods> queryGoods(Context context) {
        return new ArrayList<>();
    }
}
