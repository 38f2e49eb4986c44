package obrenor;

import android.content.res.Resources;

/** dp to px with the display's density. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
