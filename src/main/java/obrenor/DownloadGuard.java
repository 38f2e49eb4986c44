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
 * isBlocked(Context) holds frame downloads back while the device has no network connection. The
 * screens that read or save photos are guarded by the storage permission: while it is missing
 * they are blocked, and showing the guard asks for it (request code 9000, which the screens'
 * result handlers test). The method names are those the callers use; "from"/page names are not
 * needed.
 */
public class DownloadGuard {
    public static final int REQUEST_CODE = 9000;

    public boolean isBlocked(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    public String getRequiredPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    private boolean isMissing(Context context) {
        return context == null
                || ContextCompat.checkSelfPermission(context, getRequiredPermission()) != PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permission. */
    public void prompt(Activity activity) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[] {getRequiredPermission()}, REQUEST_CODE);
        }
    }

    /** Shows the guard when the permission is missing; true = missing, the caller stops. */
    public boolean checkAndShow(Activity activity) {
        boolean missing = isMissing(activity);
        if (missing) {
            prompt(activity);
        }
        return missing;
    }

    public boolean showDownloadDialog(Activity activity, String from, boolean show) {
        return show ? checkAndShow(activity) : isMissing(activity);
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
        return isMissing(activity);
    }
}
