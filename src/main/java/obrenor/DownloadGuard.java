package obrenor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Holds frame downloads back while the device has no network connection. */
public final class DownloadGuard {
    public boolean isBlocked(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }
}
