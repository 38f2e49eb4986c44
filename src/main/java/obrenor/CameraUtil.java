package obrenor;

import android.graphics.Matrix;

import java.util.List;

public final class CameraUtil {
    private CameraUtil() {
    }

    public static boolean contains(String value, List<String> supported) {
        return supported != null && supported.contains(value);
    }

    /**
     * The matrix from the camera driver's focus space (-1000..1000 on both axes) to view
     * coordinates: mirror for the front camera, turn by the display orientation, scale to the view
     * and move the origin to its centre.
     */
    public static void prepareMatrix(Matrix matrix, boolean mirror, int displayOrientation, int viewWidth, int viewHeight) {
        matrix.setScale(mirror ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
    }
}
