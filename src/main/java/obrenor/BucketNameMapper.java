package obrenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BucketNameMapper {
    public static final BucketNameMapper instance = new BucketNameMapper();

    /**
     * The photo at path scaled to width x height; a size of 0 follows the other side's ratio.
     * null when the file can't be decoded.
     */
    public Bitmap loadBitmap(Context context, String path, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || width <= 0 && height <= 0) {
            return bitmap;
        }
        int w = width > 0 ? width : Math.max(1, bitmap.getWidth() * height / bitmap.getHeight());
        int h = height > 0 ? height : Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
