/*
 * Supplies a Kotlin Function0 that creates the mutable listener list, which UserAttributionManager
 * passes to LazyKt.lazy through the shared INSTANCE.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ListenerListFactory extends Lambda<List<Function1<? super UserAttributionManager.UserAttributionType, ? extends Unit>>> implements Function0<List<Function1<? super UserAttributionManager.UserAttributionType, ? extends Unit>>> {
    public static final ListenerListFactory INSTANCE = new ListenerListFactory();
    
    @Override
    public final List<Function1<? super UserAttributionManager.UserAttributionType, ? extends Unit>> invoke() {
        // Each call returns a fresh empty list, and the Lazy wrapper calls it only once.
        return new ArrayList<>();
    }
    public ListenerListFactory() {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
    }
    
}
