package obrenor;

import java.util.Locale;

public final class StringLookup {
    private StringLookup() {
    }

    /** The value as text with two decimals, as BitmapTexture labels itself. */
    public static String lookupTextWithValue02(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
