// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import java.util.ArrayList;
import java.util.List;

public final class TaskScheduler {
    public static final List<Callback> callbacks = new ArrayList<>();

    private TaskScheduler() {
    }

    public static void schedule(Callback callback) {
        callbacks.add(callback);
    }

    public interface Callback {
    }
}
