/*
 * Keeps one wrapper per initializer class and builds the initializer the first time through its
 * no-argument constructor. Later init calls go to that instance, and its completion becomes the
 * listener's onSuccess.
 */
package obrenor;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.lorvaria.mediation.core.base.NetworkInitializer;

/** An ad network's initializer (one per class) as a SdkInitializer. */
public final class InitializerWrapper implements SdkInitializer {
    private static final Map<Class<?>, InitializerWrapper> WRAPPERS = new HashMap<>();

    private final NetworkInitializer initializer;

    private InitializerWrapper(NetworkInitializer initializer) {
        this.initializer = initializer;
    }

    /**
     * Synchronized so that one class never gets two instances. If the constructor is missing,
     * inaccessible or throws, an IllegalStateException is thrown and nothing is cached.
     */
    public static synchronized InitializerWrapper obtain(Class<? extends NetworkInitializer> type) {
        InitializerWrapper wrapper = WRAPPERS.get(type);
        if (wrapper == null) {
            try {
                wrapper = new InitializerWrapper(type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            WRAPPERS.put(type, wrapper);
        }
        return wrapper;
    }

    @Override
    public void init(Context context, InitListener initListener) {
        initializer.init(context, () -> {
            // A null listener is accepted, and the completion is then ignored.
            if (initListener != null) {
                initListener.onSuccess();
            }
        });
    }
}
