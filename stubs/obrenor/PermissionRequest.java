package obrenor;

import android.app.Activity;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Stand-in for the image picker library's request. It shows no picker screen of its own: start
 * asks for the missing permissions (after the rationale listener has had its say) and otherwise
 * hands the callback the newest images of the device gallery, up to the count asked for, or a
 * cancel when the gallery is empty.
 */
public final class PermissionRequest {
    public final Activity activity;
    public final int count;
    public String[] permissions = new String[0];
    public int maxRetry;
    public boolean cancelable;
    public EditOptions options;
    public int requestCode;
    public boolean showRationale;
    public PermissionCallback rationaleListener;
    public PermissionRequester deniedHandler;

    PermissionRequest(Activity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOptions(EditOptions options) {
        this.options = options;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
    }

    public void setRationaleListener(PermissionCallback rationaleListener) {
        this.rationaleListener = rationaleListener;
    }

    public void setDeniedHandler(PermissionRequester deniedHandler) {
        this.deniedHandler = deniedHandler;
    }

    public void start(AdCallback2<AdItem2> callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            String[] asked = missing.toArray(new String[0]);
            if (showRationale && rationaleListener != null) {
                if (!rationaleListener.onCheck(null, asked)) {
                    rationaleListener.onRequest(null, asked, (perms, proceed) -> {
                        if (proceed) {
                            ActivityCompat.requestPermissions(activity, perms, requestCode);
                        }
                    });
                }
            } else {
                ActivityCompat.requestPermissions(activity, asked, requestCode);
            }
            return;
        }
        ArrayList<AdItem2> picked = new ArrayList<>();
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && picked.size() < Math.max(1, count)) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                picked.add(new AdItem2(cursor.getString(1), uri.toString()));
            }
        }
        if (picked.isEmpty()) {
            callback.onCancel();
        } else {
            callback.onResult(picked);
        }
    }
}
