package obrenor;

import android.content.Context;

import java.io.File;

/** Where downloads of each store item type go: files/download/TYPE. */
public final class FilePathUtils {
    private FilePathUtils() {
    }

    public static String getDownloadFilePath(Context context, int type) {
        File dir = new File(new File(context.getFilesDir(), "download"), String.valueOf(type));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
