// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.app.Application;

import java.util.function.Supplier;

public final class ProcessMonitor {
    private static final ProcessMonitor INSTANCE = new ProcessMonitor();
    public static final Supplier<ProcessMonitor> instance = () -> INSTANCE;

    public Application application;

    public void init(Application app) {
        application = app;
    }
}
