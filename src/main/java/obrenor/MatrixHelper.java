package obrenor;

import android.graphics.Matrix;

/**
 * The editor view's zoom and pan.
 */
public class MatrixHelper {
    public final Matrix matrix = new Matrix();

    public void reset() {
        matrix.reset();
    }
}
