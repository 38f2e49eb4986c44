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

    /** The UTF-8 text of a reply body; "" for none. */
    public static String toText(byte[] body) {
        return body == null ? "" : new String(body, java.nio.charset.StandardCharsets.UTF_8);
    }
}
