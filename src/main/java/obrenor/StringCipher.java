package obrenor;

/** Holder for hidden strings: hands back what it is given. */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(String s) {
        return s;
    }
}
