package obrenor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Holds frame downloads back while the device has no network connection. For the image editor's
 * permission rationale it also guards the storage permission: while it is missing, showing the
 * guard asks for it (request code 9000).
 */
public final class DownloadGuard {
    public static final int REQUEST_CODE = 9000;

    public boolean isBlocked(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    public String getRequiredPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    /** Asks for the storage permission. */
    public void prompt(Activity activity) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[] {getRequiredPermission()}, REQUEST_CODE);
        }
    }

    /** Asks for the storage permission when it is missing; true = missing, the caller stops. */
    public boolean checkAndShow(Activity activity) {
        boolean missing = activity == null
                || ContextCompat.checkSelfPermission(activity, getRequiredPermission()) != PackageManager.PERMISSION_GRANTED;
        if (missing) {
            prompt(activity);
        }
        return missing;
    }

    public boolean showDownloadDialog(Activity activity, String from, boolean show) {
        return show ? checkAndShow(activity) : activity == null
                || ContextCompat.checkSelfPermission(activity, getRequiredPermission()) != PackageManager.PERMISSION_GRANTED;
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

    /** Whether the storage permission is still missing (isBlocked(Context) is the network check). */
    public boolean isGuardActive(Activity activity) {
        return showDownloadDialog(activity, null, false);
    }

    public boolean canContinue(Activity activity) {
        return showDownloadDialog(activity, null, false);
    }
}
