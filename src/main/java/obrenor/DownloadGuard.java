package obrenor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Guards the screens that read or save photos: while the storage permission is missing they are
 * blocked, and showing the guard asks for it (request code 9000, which the screens' result
 * handlers test). The method names are those the callers use; "from"/page names are not needed.
 */
public class DownloadGuard {
    public static final int REQUEST_CODE = 9000;

    public String getRequiredPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public boolean isBlocked(Context context) {
        return context == null
                || ContextCompat.checkSelfPermission(context, getRequiredPermission()) != PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permission. */
    public void prompt(Activity activity) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[] {getRequiredPermission()}, REQUEST_CODE);
        }
    }

    /** Shows the guard when blocked; true = blocked, the caller stops. */
    public boolean checkAndShow(Activity activity) {
        boolean blocked = isBlocked(activity);
        if (blocked) {
            prompt(activity);
        }
        return blocked;
    }

    public boolean showDownloadDialog(Activity activity, String from, boolean show) {
        return show ? checkAndShow(activity) : isBlocked(activity);
    }

    public boolean ensureDownloaded(Activity activity, String from) {
        return checkAndShow(activity);
    }

    public boolean showGuardIfNeeded(Activity activity, String page, boolean show) {
        return showDownloadDialog(activity, page, show);
    }

    public boolean isBlocked(Activity activity, String page, boolean show) {
        return showDownloadDialog(activity, page, show);
    }

    public boolean isGuardActive(Activity activity) {
        return isBlocked(activity);
    }

    public boolean canContinue(Activity activity) {
        return isBlocked(activity);
    }
}
