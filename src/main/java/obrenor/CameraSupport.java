package obrenor;

import android.content.Context;
import android.content.pm.PackageManager;

/** What the device's camera can do. */
public final class CameraSupport {
    private CameraSupport() {
    }

    public interface FocusModeProvider {
        boolean supportsAutoFocus();
    }

    /** Asks the system, for use while no camera is open. */
    public static final class DeviceFeatures implements FocusModeProvider {
        public final Context context;

        public DeviceFeatures(Context context) {
            this.context = context;
        }

        @Override
        public boolean supportsAutoFocus() {
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        }
    }
}
