package obrenor;

/**
 * Small string helpers.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
