/*
 * Static helpers that read screen sizes from the context's display metrics and convert dp to
 * pixels. The locale and sign-in checks pass through to Locale and LoginSdkFactory.
 */
package obrenor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Screen, locale and sign-in helpers shared by the screens.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Same as getScreenWidth; the activity is only used as a context.
     */
    public static int getWidth(Activity activity) {
        return getScreenWidth(activity);
    }

    public static int getHeight(Activity activity) {
        return getScreenHeight(activity);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 2.625 gives 7.875, plus 0.5 is 8.375, so the result is 8, where truncation alone would
        // give 7.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    public static boolean isLoggedIn(Context context) {
        return LoginSdkFactory.isLoggedIn(context);
    }
}
