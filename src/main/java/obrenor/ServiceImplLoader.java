package obrenor;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.Pair;

/**
 * Finds the implementations of a service interface that the registry names
 * (META-INF/services/&lt;interface name&gt;, java.util.ServiceLoader's format).
 */
public final class ServiceImplLoader {
    public static final ServiceImplLoader INSTANCE = new ServiceImplLoader();

    private ServiceImplLoader() {
    }

    /** Returns the lookup's source and the implementations found, one instance each. */
    public <T> Pair<String, List<T>> load(Class<T> service, ClassLoader classLoader) {
        List<T> implementations = new ArrayList<>();
        for (T implementation : ServiceLoader.load(service, classLoader)) {
            implementations.add(implementation);
        }
        return new Pair<>(ServiceLoader.class.getSimpleName(), implementations);
    }
}
