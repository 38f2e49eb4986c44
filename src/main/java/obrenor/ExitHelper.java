package obrenor;

import android.app.Activity;
import android.content.Intent;

/**
 * Leaving a page that is the last of its task: the app's start screen opens instead of closing the
 * app.
 */
public final class ExitHelper {
    private ExitHelper() {
    }

    public static void handleExit(Activity activity, boolean openHome) {
        if (!openHome || !activity.isTaskRoot()) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
