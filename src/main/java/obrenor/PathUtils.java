/*
 * Gives the absolute path of the app's private cache directory for the given context.
 */
package obrenor;

import android.content.Context;

/**
 * The app's folders.
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
