// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.app.Application;
import android.os.Bundle;

public final class ResultDispatcher {
    public static Application application;
    public static Callback callback;

    private ResultDispatcher() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setCallback(Callback resultCallback) {
        callback = resultCallback;
    }

    /** Hands an event on to the callback: it succeeded when it carries data. */
    public static void dispatch(int eventId, Bundle data) {
        if (callback != null) {
            callback.onResult(data != null);
        }
    }

    public interface Callback {
        void onResult(boolean success);
    }
}
