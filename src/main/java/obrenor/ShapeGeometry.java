/*
 * Contract for a timed, touch-aware shape: it exposes its path, bounds, anchor, timing window,
 * intensity, scale and alpha. It also offers hit tests for a point or a touch event, and takes an
 * offset and a progress value from outside.
 */
package obrenor;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public interface ShapeGeometry {
    void setOffset(float f);

    float getAlpha();

    float getDuration();

    float getIntensity();

    float getScale();

    Path getPath();

    PointF[] mapTouchPoints(TouchEvent touchEvent);

    float getTimeStart();

    PointF getAnchor();

    boolean isTouchInside(TouchEvent touchEvent);

    boolean containsPoint(float f, float f2);

    float getTimeEnd();

    RectF getBounds();

    List<TouchEvent> getEvents();

    void setProgress(float f);
}
