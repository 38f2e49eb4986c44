/*
 * Forwards permission checks and requests to the shared ImageEditLauncher. It supplies the source
 * string passed to launch so that checkAndRequest can use it.
 */
package obrenor;

import androidx.fragment.app.Fragment;

public final class PermissionListenerA implements PermissionCallback {
    public final String source;

    public PermissionListenerA(String source) {
        this.source = source;
    }

    @Override
    public boolean onCheck(Fragment fragment, String[] permissions) {
        // The answer to the check comes from checkPermissions.
        return ImageEditLauncher.checkWith(ImageEditLauncher.INSTANCE, permissions, fragment);
    }

    @Override
    public void onRequest(Fragment fragment, String[] permissions, PermissionResultCallback callback) {
        ImageEditLauncher.handleCallback(ImageEditLauncher.INSTANCE, source, fragment, permissions, callback);
    }
}
