package obrenor;

import android.content.Context;

/**
 * Part of the billing stand-in (see PurchaseManager): the billing connection, opened by init and
 * closed by release.
 */
public final class BillingHolder {
    public static final BillingHolder INSTANCE = new BillingHolder();

    private volatile boolean connected;

    private BillingHolder() {
    }

    public void init(Context context) {
        connected = true;
    }

    public void release(Context context) {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
