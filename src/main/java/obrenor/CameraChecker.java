package obrenor;

import android.os.Build;

public final class CameraChecker {

    /** From Android 10 (Q) the camera writes its photo without the storage permission. */
    public static boolean hasPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
