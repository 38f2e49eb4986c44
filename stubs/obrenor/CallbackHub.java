// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.os.Bundle;

public final class CallbackHub {
    public static BundleCallback callback;

    private CallbackHub() {
    }

    public static void register(BundleCallback bundleCallback) {
        callback = bundleCallback;
    }

    public interface BundleCallback {
        void onResult(int eventId, Bundle data);

        void onTypedResult(String type, int eventId, Bundle data);
    }
}
