/*
 * Builds the main coroutine dispatcher once, during class initialization. Static fields initialize
 * in textual order: instance first, then fastServiceLoading from a system property that defaults
 * to true, then mainDispatcher through instance.createDispatcher(). Moving mainDispatcher above
 * either field would break this, because createDispatcher would see a null instance or a false
 * flag. createDispatcher loads factories, keeps the one with the highest priority, and turns any
 * failure into a fallback dispatcher instead of throwing.
 */
package obrenor;

import kotlinx.coroutines.MainCoroutineDispatcher;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainDispatcherLoader {

    public static final MainDispatcherLoader instance = new MainDispatcherLoader();

    public static final boolean fastServiceLoading = SystemProperties.getBoolean("kotlinx.coroutines.fast.service.loader", true);

    public static final MainCoroutineDispatcher mainDispatcher = instance.createDispatcher();


    public final MainCoroutineDispatcher createDispatcher() {
        MainCoroutineDispatcher result;
        List factories;

        try {
            if (fastServiceLoading) {
                factories = DispatcherProvider.instance.loadFactories();
            } else {
                factories = ServiceRegistry.loadServices(ClassLoaderSource.getClassLoader(ServiceNames.getFactoryClassName()));
            }

            // pick the factory with the highest load priority
            MainDispatcherFactory mainDispatcherFactory1;
            Iterator iterator = factories.iterator();
            if (!iterator.hasNext()) {
                mainDispatcherFactory1 = null;
            } else {
                mainDispatcherFactory1 = ((MainDispatcherFactory) iterator.next());
                if (iterator.hasNext()) {
                    // Only a strictly higher priority replaces the current pick, so ties keep the
                    // earlier factory: priorities 1, 3, 3 select the second factory.
                    int highPriority = mainDispatcherFactory1.getLoadPriority();
                    do {
                        MainDispatcherFactory mainDispatcherFactory2 = ((MainDispatcherFactory) iterator.next());
                        int highPriority2 = mainDispatcherFactory2.getLoadPriority();
                        if (highPriority < highPriority2) {
                            mainDispatcherFactory1 = mainDispatcherFactory2;
                            highPriority = highPriority2;
                        }
                    } while (iterator.hasNext());
                }
            }

            MainDispatcherFactory factory = mainDispatcherFactory1;

            if (factory == null) {
                // An empty factory list produces a fallback dispatcher with no throwable attached.
                result = DispatcherFactories.createFallback(null, (String) null, 3, (Object) null);
            } else {
                // The full factory list goes along with the chosen factory.
                result = DispatcherFactories.fromFactory(factory, factories);
            }
        } catch (Throwable th) {
            // Failures during loading, selection or fromFactory all end here, and the caught
            // throwable is passed into the fallback.
            result = DispatcherFactories.createFallback(th, (String) null, 2, (Object) null);
        }
        return result;
    }


}
