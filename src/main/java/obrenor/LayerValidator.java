package obrenor;

import android.media.ExifInterface;

/**
 * Reads how far a JPEG must be turned to stand upright, from its EXIF orientation.
 */
public final class LayerValidator {

    /** 0, 90, 180 or 270; 0 when the file has no orientation or cannot be read. */
    public static int getExifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
