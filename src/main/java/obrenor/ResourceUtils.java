/*
 * Provides small resource helpers: looking up a string resource by name, reading one by id through
 * the app-wide context from AppContextHolder, and closing a Closeable while discarding any
 * exception it throws.
 */
package obrenor;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;

public class ResourceUtils {

    public static String getStringByName(Context context, String name) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier(name, StringDecoder.decode("Eh5LPAMG"), context.getPackageName());
        // getIdentifier returns 0 when no resource of that name and type exists, so an unknown
        // name yields null here.
        if (identifier > 0) {
            return resources.getString(identifier);
        }
        return null;
    }

    /** A string of the app's resources, for callers without a Context. */
    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}
