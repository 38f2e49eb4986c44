/*
 * Each call reads the system display metrics afresh and copies widthPixels and heightPixels into a
 * new Point, so nothing is cached.
 */
package obrenor;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** The screen size in px, from the display's metrics. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static Point getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Builds the full Point and keeps only its x.
     */
    public static int getScreenWidth() {
        return getScreenSize().x;
    }
}
