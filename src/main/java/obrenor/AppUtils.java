package obrenor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks and string joins of the Kotlin runtime under the names AppBootstrap and ContentFactory call.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static String suffixFor(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
