package obrenor;

/**
 * Holder of the code's hidden strings. It decodes nothing: each call hands back what it is given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String resolve(String value) {
        return value;
    }
}
