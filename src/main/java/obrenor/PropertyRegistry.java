package obrenor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class PropertyRegistry {
    private PropertyRegistry() {
    }

    /** The slider range, made once on first use. */
    public static <T> Lazy<T> register(Function0<? extends T> range) {
        return LazyKt.lazy(range);
    }
}
