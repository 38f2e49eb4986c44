package obrenor;

import android.graphics.Bitmap;

public final class BitmapDecoder2 {

    /** A loaded, not recycled bitmap with pixels. */
    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }
}
