package obrenor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;

/**
 * Orientation checks of pictures and layers.
 */
public final class ExifUtils {
    private ExifUtils() {
    }

    /** Whether the transform turns the picture by an angle other than a multiple of 90 degrees. */
    public static boolean needsRotation(Matrix transform) {
        float[] v = new float[9];
        transform.getValues(v);
        double degrees = Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
        double rest = Math.abs(degrees % 90);
        return rest > 0.5 && rest < 89.5;
    }

    /**
     * Decodes a picture, sampled down by powers of two until it fits width x height once upright;
     * with rotate it is turned upright by its EXIF orientation. Null when the bytes are no picture.
     */
    public static Bitmap decodeWithExif(byte[] data, int width, int height, boolean rotate) {
        int degrees = 0;
        if (rotate) {
            try {
                switch (new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                degrees = 0;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int w = degrees % 180 == 0 ? options.outWidth : options.outHeight;
        int h = degrees % 180 == 0 ? options.outHeight : options.outWidth;
        int sample = 1;
        while (w / sample > width || h / sample > height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return bitmap == null || degrees == 0 ? bitmap : BlurHelper.instance.rotateBitmap(bitmap, degrees);
    }
}
