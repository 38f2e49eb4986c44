package obrenor;

import kotlin.text.StringsKt;

/**
 * Kotlin's indexOf under the name and argument list BlurHelper calls.
 */
public final class TextSearchUtil {
    private TextSearchUtil() {
    }

    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }
}
