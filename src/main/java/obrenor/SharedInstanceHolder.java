/*
 * Holds one process-wide ServiceInstance in a static field that stays null until setInstance is
 * called; getInstance returns whatever was stored last.
 */
package obrenor;

import java.util.concurrent.atomic.AtomicBoolean;

public class SharedInstanceHolder {
    public static ServiceInstance instance;

    public static void setInstance(ServiceInstance instance) {
        SharedInstanceHolder.instance = instance;
    }

    public static ServiceInstance getInstance() {
        return instance;
    }

    static {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
