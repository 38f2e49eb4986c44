/*
 * Asks the activity manager for the device configuration. When there is no manager or no info, the
 * answer is false.
 */
package obrenor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

public final class GlSupportChecker {
    private GlSupportChecker() {
    }

    /** Whether the device runs OpenGL ES 2.0 or later. */
    public static boolean isGlSupported(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am == null ? null : am.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means 2.0.
        return info != null && info.reqGlEsVersion >= 0x20000;
    }
}
