/*
 * Asks the Android media scanner to index one file path: the constructor connects at once, the
 * connected callback starts the scan, and the completion callback disconnects and then notifies
 * the optional listener.
 */
package obrenor;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

public class MediaFileScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    public final MediaScannerConnection mediaScannerConnection;

    public interface ScanCallback {
        void onScanComplete();
    }

    public final String mediaFilePath;

    /**
     * Read only when the scan completes, so it can be set after construction.
     */
    public ScanCallback mListener;

    public MediaFileScanner(Context context, String path) {
        this.mediaFilePath = path;
        this.mediaScannerConnection = new MediaScannerConnection(context.getApplicationContext(), this);
        this.mediaScannerConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null or empty path starts no scan, and this branch never disconnects.
        if (!TextUtils.isEmpty(this.mediaFilePath)) {
            mediaScannerConnection.scanFile(this.mediaFilePath, null);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mediaScannerConnection.disconnect();
        ScanCallback listener = mListener;
        if (listener != null) {
            listener.onScanComplete();
        }
    }
}
