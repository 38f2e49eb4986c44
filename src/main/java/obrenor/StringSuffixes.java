package obrenor;

import kotlin.text.StringsKt;

/**
 * Kotlin's endsWith under the name and argument list ActivityLauncher calls.
 */
public final class StringSuffixes {
    private StringSuffixes() {
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
