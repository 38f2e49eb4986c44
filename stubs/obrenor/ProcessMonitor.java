// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.app.Application;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProcessMonitor {
    public static final Lazy<ProcessMonitor> instance = LazyKt.lazy(ProcessMonitor::new);

    public Application application;

    public void init(Application app) {
        application = app;
    }
}
