package obrenor;

import android.content.Context;

/** The node WallPaperPage calls its rounded helper; it holds the corner radii. */
public class ChartLabel extends FilterNode {
    public final Context context;
    public final float radiusX;
    public final float radiusY;

    public ChartLabel(Context context, float radiusX, float radiusY) {
        this.context = context;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }
}
