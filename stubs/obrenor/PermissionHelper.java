package obrenor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the image picker library's entry point: with(activity).request(n) builds a picker
 * request (PermissionRequest). hasFirst..hasFourth tell whether each of the picker's permissions
 * (AdProviderFactory.getPermissions(), in that order) is granted; a missing one counts as not.
 */
public final class PermissionHelper {
    public final Activity activity;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    /** count: how many images may be picked. */
    public PermissionRequest request(int count) {
        return new PermissionRequest(activity, count);
    }

    public static boolean hasFirst(Context context) {
        return has(context, 0);
    }

    public static boolean hasSecond(Context context) {
        return has(context, 1);
    }

    public static boolean hasThird(Context context) {
        return has(context, 2);
    }

    public static boolean hasFourth(Context context) {
        return has(context, 3);
    }

    private static boolean has(Context context, int index) {
        String[] permissions = AdProviderFactory.getPermissions();
        return index < permissions.length
                && ContextCompat.checkSelfPermission(context, permissions[index]) == PackageManager.PERMISSION_GRANTED;
    }
}
