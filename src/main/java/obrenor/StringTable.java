package obrenor;

/**
 * Holder of the code's hidden strings. It decodes nothing: each call hands back what it is given.
 */
public final class StringTable {
    private StringTable() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String get(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String of(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }
}
