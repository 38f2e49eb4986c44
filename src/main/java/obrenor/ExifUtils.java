package obrenor;

import android.graphics.Matrix;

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
}
