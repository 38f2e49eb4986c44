/*
 * Declares asking a fragment for a permission group, with the outcome delivered to a callback.
 */
package obrenor;

import androidx.fragment.app.Fragment;

public interface PermissionRequester {
    void requestPermissions(Fragment fragment, String[] permissionGroup, int requestCode, PermissionCallback callback);
}
