/*
 * Turns file paths into file URIs, wraps them in one share intent and starts it from the activity;
 * the result says whether starting succeeded.
 */
package obrenor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * Sends files to another app: one file as ACTION_SEND, several as ACTION_SEND_MULTIPLE, to the
 * named package when one is set, else through the chooser.
 */
public final class FileTaskHelper {
    private FileTaskHelper() {
    }

    public static boolean start(Activity activity, ArrayList<String> paths, boolean images, String targetPackage,
            int timeoutMillis) {
        // An empty list returns false before any intent is built.
        if (paths.isEmpty()) {
            return false;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(Uri.fromFile(new File(path)));
        }
        // A single path puts one Uri under EXTRA_STREAM; two or more put an ArrayList there, as
        // ACTION_SEND_MULTIPLE receivers expect.
        Intent send = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        send.setType(images ? "image/*" : "*/*");
        if (uris.size() == 1) {
            send.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent = send;
        // intent is still the same object as send here; a null or empty package instead wraps send
        // in an untitled chooser.
        if (targetPackage != null && !targetPackage.isEmpty()) {
            send.setPackage(targetPackage);
        } else {
            intent = Intent.createChooser(send, null);
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
