package obrenor;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/** The status bar's height in px. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Activity activity) {
        return ImmersionBar.getStatusBarHeight(activity);
    }
}
