package obrenor;

import android.content.Context;
import android.content.pm.PackageManager;

/** An installed package's version code, or -1 when it is not installed. */
public final class VersionUtils {
    private VersionUtils() {
    }

    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
