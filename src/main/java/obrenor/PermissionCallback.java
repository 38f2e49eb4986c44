package obrenor;

import androidx.fragment.app.Fragment;

/**
 * Rationale hooks of a permission request: onCheck may show its own explanation (true = handled),
 * onRequest decides whether the request goes on and tells the callback.
 */
public interface PermissionCallback {
    boolean onCheck(Fragment fragment, String[] permissions);

    void onRequest(Fragment fragment, String[] permissions, PermissionResultCallback callback);
}
