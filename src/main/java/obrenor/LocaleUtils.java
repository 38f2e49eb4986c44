/*
 * Reads the system Resources configuration, so the result follows the device setting rather than
 * any locale set on an app context.
 */
package obrenor;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/** The locale the device's configuration uses now. */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static Locale getCurrentLocale() {
        // From N on, this takes the first entry of the locale list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Resources.getSystem().getConfiguration().locale;
    }
}
