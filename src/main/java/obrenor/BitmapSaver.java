package obrenor;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapSaver {

    /**
     * Writes the bitmap as a JPEG and gives its path: in the cache folder, or with inPictures in
     * the app's pictures folder.
     */
    public static String save(Context context, Bitmap bitmap, boolean inPictures) throws IOException {
        File dir = inPictures ? context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES) : context.getCacheDir();
        File file = new File(dir == null ? context.getCacheDir() : dir, "img_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }
}
