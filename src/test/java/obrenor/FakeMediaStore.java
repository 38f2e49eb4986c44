/*
 * Fake content provider registered under the MediaStore authority for the picker tests. install
 * clears the rows and registers the provider. add writes a real PNG file and puts its row at the
 * front. query answers each projected column from those rows, optionally filtered by bucket.
 * Writes are not supported.
 */
package obrenor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The device's MediaStore images for the picker tests: rows of (file, bucket id, bucket name). */
public class FakeMediaStore extends ContentProvider {
    /**
     * Shared static rows, newest first. Each row holds the file path, bucket id and bucket name. A
     * row's index in the list is reported as its _ID.
     */
    static final List<String[]> ROWS = new ArrayList<>();

    static void install() {
        // Clears rows left from an earlier test before the provider is registered.
        ROWS.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Adds a real small picture in the bucket, newest first. */
    static String add(File dir, String name, String bucketId, String bucketName, int color) throws IOException {
        File file = new File(dir, name + ".png");
        // An 8x8 image filled with one colour is enough for the picker to decode.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Putting the new row at index 0 keeps the newest picture first.
        ROWS.add(0, new String[]{file.getPath(), bucketId, bucketName});
        return file.getPath();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] row : ROWS) {
            // Any non-null selection is treated as a bucket filter on selectionArgs[0], whatever
            // its text.
            if (selection != null && !row[1].equals(selectionArgs[0])) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // DATA gives the path, BUCKET_ID the bucket id and _ID the row's current index.
                // Any other column gets the bucket name. indexOf matches the same array object,
                // because arrays compare by identity.
                values[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? row[0]
                        : projection[i].equals(MediaStore.Images.Media.BUCKET_ID) ? row[1]
                        : projection[i].equals(MediaStore.Images.Media._ID) ? String.valueOf(ROWS.indexOf(row)) : row[2];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true tells the system the provider loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts, deletes and updates are ignored: insert returns null and the other two report 0
        // rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
