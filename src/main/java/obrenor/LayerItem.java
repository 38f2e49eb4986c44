package obrenor;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One eraser stroke on a layer: its path in screen space, the layer matrix it was drawn under, its
 * width and its edge type (0 soft, 1 hard).
 */
public class LayerItem {
    public Matrix matrix = new Matrix();
    public Path path = new Path();
    public float strokeWidth;
    public int maskType;
    /** An effect item of the filter panel: its name and kind. */
    public String name;
    public int kind;

    public LayerItem copy() {
        LayerItem copy = new LayerItem();
        copy.matrix = new Matrix(matrix);
        copy.path = new Path(path);
        copy.strokeWidth = strokeWidth;
        copy.maskType = maskType;
        return copy;
    }

    /** Adds the other stroke's path to this one, as the stroke goes on. */
    public void merge(LayerItem other) {
        path.addPath(other.path);
    }
}
