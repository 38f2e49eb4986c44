/*
 * Runs a permission step before moving on. On first view creation it proceeds at once if
 * CameraChecker reports permission; otherwise it asks PermissionManager for the storage permission
 * set, then proceeds or reports the denial. After a permissions result, a registered handler or
 * the camera and storage checks decide whether to proceed; if not, a tip names the missing
 * permission and goNext advances. A finished ad result either advances or finishes with a result.
 */
package obrenor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oneandroid.cuthorcts.R;

/**
 * 设置相机权限
 */
public class CameraPermissionFragment extends PictureBaseFragment {

    public static final String TAG = CameraPermissionFragment.class.getSimpleName();

    public static CameraPermissionFragment newInstance() {
        return new CameraPermissionFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a cancelled result advances; other result codes leave the fragment in place.
        if (resultCode == Activity.RESULT_CANCELED) {
            goNext();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Skipped when restoring from saved state, so a recreated fragment does not prompt again.
        if (savedInstanceState == null) {
            if (CameraChecker.hasPermission()) {
                proceed();
                return;
            }

            PermissionManager.getInstance().requestPermissions(this, PermissionConstants.WRITE_STORAGE_PERMISSION, new PermissionManager.PermissionListener() {
                @Override
                public void onGranted() {
                    proceed();
                }

                @Override
                public void onDenied() {
                    onPermissionDenied(PermissionConstants.WRITE_STORAGE_PERMISSION);
                }
            });
        }
    }

    @Override
    public void onPermissionsResult(String[] permissions) {
        checkPermissions(false, null);

        boolean hasPermission;
        // A handler set on PermissionRegistry takes over the decision entirely. Otherwise camera
        // access decides, unless CameraChecker reports no permission, in which case storage access
        // decides instead.
        if (PermissionRegistry.handler != null) {
            hasPermission = PermissionRegistry.handler.handle(this, permissions);
        } else {
            hasPermission = PermissionManager.hasCameraPermission(getContext());
            if (!CameraChecker.hasPermission()) {
                hasPermission = PermissionManager.hasStoragePermission(getContext());
            }
        }

        if (hasPermission) {
            proceed();
        } else {
            // Camera is checked before storage, so at most one tip shows.
            if (!PermissionManager.hasCameraPermission(getContext())) {
                TipUtils.showTip(getContext(), getString(R.string.ps_camera));

            } else if (!PermissionManager.hasStoragePermission(getContext())) {
                TipUtils.showTip(getContext(), getString(R.string.ps_jurisdiction));
            }

            goNext();

        }
        // Reset to an empty array after every result, whatever the outcome.
        PermissionConstants.NO_PERMISSIONS = new String[0];

    }


    @Override
    public int getEmptyTextRes() {
        return R.layout.ps_empty;
    }


    @Override
    public void onResult(AdItem item) {
        // Any non-zero code from getResultCode advances instead of finishing.
        if (getResultCode(item, false) != 0) {
            goNext();
            return;
        }
        finishWithResult();
    }


}
