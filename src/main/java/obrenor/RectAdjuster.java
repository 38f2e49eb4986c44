package obrenor;

import android.graphics.RectF;

/**
 * Moves the crop rectangle's edges while a handle is dragged; the edges a handle drags are given at
 * construction (none for the centre).
 */
public abstract class RectAdjuster {
    public final RectEdge horizontalEdge;
    public final RectEdge verticalEdge;

    public RectAdjuster(RectEdge horizontalEdge, RectEdge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    public abstract void adjustPosition(float x, float y, RectF maxRect, float scale);

    public abstract void adjustPositionScaled(float x, float y, float scale, RectF maxRect, float keyScale);
}
