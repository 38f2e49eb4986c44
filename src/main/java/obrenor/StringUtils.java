package obrenor;

/**
 * Kotlin's isEmpty and isNullOrEmpty for text, which the Kotlin runtime has only as inline
 * functions that Java cannot call.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
