package obrenor;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the billing stand-in (see PurchaseManager): the rights that bought goods give. Nothing
 * has rights unless the stand-in answers paid; consumed or revoked goods lose them.
 */
public final class RightsManager {
    public static final RightsManager INSTANCE = new RightsManager();

    private final Set<String> ended = ConcurrentHashMap.newKeySet();

    private RightsManager() {
    }

    public boolean hasRights(Context context, String goodsId) {
        return PurchaseManager.INSTANCE.isPaid() && !ended.contains(goodsId);
    }

    public void consume(Context context, String goodsId) {
        ended.add(goodsId);
    }

    public void revoke(Context context, String goodsId) {
        ended.add(goodsId);
    }
}
