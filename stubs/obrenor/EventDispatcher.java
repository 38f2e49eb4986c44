// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.os.Bundle;

public final class EventDispatcher {
    public static Listener listener;

    private EventDispatcher() {
    }

    public static void register(Listener eventListener) {
        listener = eventListener;
    }

    public interface Listener {
        void onEvent(int eventId, Bundle data);
    }
}
