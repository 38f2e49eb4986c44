// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class ServiceHub {
    public static final List<Object> bound = new ArrayList<>();

    private ServiceHub() {
    }

    public static void bind(Application application, Class<?> service) {
        bound.add(service);
    }

    public static void start(ServiceTarget target) {
        bound.add(target);
    }

    public static void launch(Class<?> service) {
        bound.add(service);
    }
}
