/*
 * Recenters the rectangle whose edges live in the shared RectEdge constants on a given point, then
 * pulls it back toward maxRect. Because the edge values sit in RectEdge and not in this object,
 * each call changes state that all other code using those constants sees. The scaled entry point
 * passes keyScale on as the scale.
 */
package obrenor;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Moves the rectangle so that its center lies at the given point, then keeps it within
 * {@code maxRect}: when an edge lies outside, the opposite edge is shifted by the same amount.
 */

public class EdgeSnapAdjuster extends RectAdjuster {

    public EdgeSnapAdjuster() {
        super(null, null);
    }

    @Override
    public void adjustPosition(float x, float y,
            @NonNull RectF maxRect, float scale) {
        float left = RectEdge.LEFT.getValue();
        float top = RectEdge.TOP.getValue();
        float right = RectEdge.RIGHT.getValue();
        float bottom = RectEdge.BOTTOM.getValue();
        // dx and dy move the current center onto (x, y). For example, left 10, right 30 and x 50
        // give dx 30, so both edges move by 30 and the width is kept.
        float dx = x - (left + right) / 2;
        float dy = y - (top + bottom) / 2;
        RectEdge.LEFT.shift(dx);
        RectEdge.TOP.shift(dy);
        RectEdge.RIGHT.shift(dx);
        RectEdge.BOTTOM.shift(dy);

        // The else-if means only one horizontal side is corrected per call, and likewise for the
        // vertical pair below.
        if (RectEdge.LEFT.isOutside(maxRect, scale)) {
            float edgePosition = RectEdge.LEFT.distanceFrom(maxRect);
            RectEdge.RIGHT.shift(edgePosition);
        } else if (RectEdge.RIGHT.isOutside(maxRect, scale)) {
            float edgePosition = RectEdge.RIGHT.distanceFrom(maxRect);
            RectEdge.LEFT.shift(edgePosition);
        }

        if (RectEdge.TOP.isOutside(maxRect, scale)) {
            float edgePosition = RectEdge.TOP.distanceFrom(maxRect);
            RectEdge.BOTTOM.shift(edgePosition);
        } else if (RectEdge.BOTTOM.isOutside(maxRect, scale)) {
            float edgePosition = RectEdge.BOTTOM.distanceFrom(maxRect);
            RectEdge.TOP.shift(edgePosition);
        }
    }

    @Override
    public void adjustPositionScaled(float x, float y, float scale, @NonNull RectF maxRect,
            float keyScale) {
        adjustPosition(x, y, maxRect, keyScale);
    }
}
