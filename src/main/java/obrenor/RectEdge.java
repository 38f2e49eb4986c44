package obrenor;

import android.graphics.RectF;

/**
 * The four edges of the crop rectangle being dragged, each holding its current coordinate.
 */
public enum RectEdge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    public float value;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void shift(float distance) {
        value += distance;
    }

    /** Whether the edge lies beyond the bounds, or closer to them than the margin. */
    public boolean isOutside(RectF bounds, float margin) {
        switch (this) {
            case LEFT:
                return value - bounds.left < margin;
            case TOP:
                return value - bounds.top < margin;
            case RIGHT:
                return bounds.right - value < margin;
            default:
                return bounds.bottom - value < margin;
        }
    }

    /** Snaps the edge onto its side of the bounds and returns how far it moved. */
    public float distanceFrom(RectF bounds) {
        float old = value;
        switch (this) {
            case LEFT:
                value = bounds.left;
                break;
            case TOP:
                value = bounds.top;
                break;
            case RIGHT:
                value = bounds.right;
                break;
            default:
                value = bounds.bottom;
                break;
        }
        return value - old;
    }
}
