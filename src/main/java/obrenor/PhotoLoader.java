package obrenor;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's photos through MediaStore, newest first: the albums (a first group "recent"
 * with every photo, then one group per bucket) and the photos of one album.
 */
public final class PhotoLoader {
    private static final String[] ALBUM_COLUMNS = {
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    private static final String ORDER = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

    private PhotoLoader() {
    }

    /** The albums; none when the device has no photos. */
    public static List<PhotoGroup> loadAll(Context context) {
        Map<String, PhotoGroup> buckets = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ALBUM_COLUMNS, null, null, ORDER)) {
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                if (id != null && !buckets.containsKey(id)) {
                    buckets.put(id, new PhotoGroup(id, cursor.getString(1)));
                }
            }
        }
        List<PhotoGroup> groups = new ArrayList<>();
        if (!buckets.isEmpty()) {
            groups.add(new PhotoGroup("", context.getString(R.string.album_recent)));
            groups.addAll(buckets.values());
        }
        return groups;
    }

    /**
     * The photos (PhotoItem) of the album with this bucket id, or of every album for "": the
     * children of a picker group, which may later take ad slots among them.
     */
    public static List<Object> loadPhotos(Context context, String bucketId) {
        boolean all = bucketId == null || bucketId.isEmpty();
        List<Object> photos = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                all ? null : MediaStore.Images.Media.BUCKET_ID + " = ?",
                all ? null : new String[]{bucketId}, ORDER)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    photos.add(new PhotoItem(path));
                }
            }
        }
        return photos;
    }
}
