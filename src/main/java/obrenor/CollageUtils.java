package obrenor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;

import com.photo.collage.lib.puzzle.layout.PuzzleView;

import java.io.File;

/** Helpers of the collage editor: files, picked photos and the collage as a picture. */
public final class CollageUtils {
    private CollageUtils() {
    }

    /** The file path of a picked photo: a file uri's path, or the MediaStore entry's file. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /** The collage drawn into a square picture of the view's size, without the selection mark. */
    public static Bitmap getPuzzleBitmap(PuzzleView view) {
        int size = Math.max(1, view.getPuzzleSize());
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.drawPuzzle(new Canvas(bitmap), size);
        return bitmap;
    }
}
