package obrenor;

/**
 * Holder of the code's hidden strings. It decodes nothing: each call hands back what it is given.
 */
public final class Str {
    private Str() {
    }

    public static String decode(String value) {
        return value;
    }
}
