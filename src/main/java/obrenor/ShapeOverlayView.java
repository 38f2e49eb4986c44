package obrenor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The shape over the blur picture: a circle (radial blur, type 101) or a band (linear blur, type
 * 102) that the user drags; each move is reported. The work rect is the picture's area in the view,
 * fitted to the picture's aspect (setScale: height / width).
 */
public class ShapeOverlayView extends View {
    public interface OnMoveListener {
        void onMove();
    }

    public OnMoveListener onMoveListener;
    public int blurType;
    public float scale;
    public float centerX = -1;
    public float centerY = -1;
    public float radius;
    public float lineHeight;
    public float angle;
    private float lastX;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(0xFFFFFFFF);
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.onMoveListener = listener;
    }

    public void setBlurType(int blurType) {
        this.blurType = blurType;
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
        clearShape();
    }

    /** Puts the shape back in the middle of the work rect at its starting size. */
    public void clearShape() {
        Rect rect = getWorkRect();
        if (rect != null) {
            centerX = rect.exactCenterX();
            centerY = rect.exactCenterY();
            radius = Math.min(rect.width(), rect.height()) / 4f;
            lineHeight = rect.height() / 4f;
        }
        angle = 0;
        invalidate();
    }

    /** Null until the view is laid out with a scale. */
    public Rect getWorkRect() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0 || scale <= 0) return null;
        int rw = w;
        int rh = (int) (w * scale);
        if (rh > h) {
            rh = h;
            rw = (int) (h / scale);
        }
        int left = (w - rw) / 2;
        int top = (h - rh) / 2;
        return new Rect(left, top, left + rw, top + rh);
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getRadius() {
        return radius;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public float getAngle() {
        return angle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a shape, touches go on to the views below.
        if (blurType != 101 && blurType != 102) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                centerX += event.getX() - lastX;
                centerY += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (onMoveListener != null) onMoveListener.onMove();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blurType == 101) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        } else if (blurType == 102) {
            canvas.save();
            canvas.rotate(angle, centerX, centerY);
            canvas.drawLine(0, centerY - lineHeight / 2, getWidth(), centerY - lineHeight / 2, paint);
            canvas.drawLine(0, centerY + lineHeight / 2, getWidth(), centerY + lineHeight / 2, paint);
            canvas.restore();
        }
    }
}
