package obrenor;

import android.content.Context;

/** dp to px and the screen width, from a Context's display metrics. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp2px(context, dp) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
