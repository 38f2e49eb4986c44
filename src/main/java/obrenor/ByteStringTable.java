package obrenor;

import java.nio.charset.StandardCharsets;

/**
 * Holder of the code's hidden byte strings. It decodes nothing: it hands back the bytes it is given as text.
 */
public final class ByteStringTable {
    private ByteStringTable() {
    }

    public static String decode(byte[] value) {
        return new String(value, StandardCharsets.UTF_8);
    }
}
