package obrenor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the image picker library's permission helper: requests go through the fragment's
 * own permission request, whose answer the picker fragment hands to dispatch for the listener.
 */
public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public interface PermissionListener {
        void onGranted();

        void onDenied();
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public static final int REQUEST_CODE = 910;
    private PermissionListener pending;

    /** Asks through the fragment; its onRequestPermissionsResult hands the answer to dispatch. */
    public void requestPermissions(Fragment fragment, String[] permissions, PermissionListener listener) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                pending = listener;
                fragment.requestPermissions(permissions, REQUEST_CODE);
                return;
            }
        }
        listener.onGranted();
    }

    public void dispatch(int[] grantResults) {
        PermissionListener listener = pending;
        pending = null;
        if (listener == null) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onDenied();
                return;
            }
        }
        listener.onGranted();
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
