/*
 * Both share methods wrap an ACTION_SEND intent in a chooser and start it with
 * FLAG_ACTIVITY_NEW_TASK, so a non-activity context can start it. The text form sends plain text,
 * and the image form sends a FileProvider content uri.
 */
package obrenor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a text (a link to the app or a page) through the system share sheet.
 */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void share(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** Shares a saved result image (sharePath) through the system share sheet. */
    public static void share(Context context, String sharePath, String originPath, SavedPageData data, Object extra,
                             int from, int count, int flags) {
        // The authority is the package name plus ".face.fileprovider" and has to match a declared
        // FileProvider. getUriForFile throws IllegalArgumentException when the file lies outside
        // that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".face.fileprovider", new File(sharePath));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        if (data != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, data.title);
        }
        // Without this grant the receiving app could not open the content uri.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
