package obrenor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The tap-to-focus layer over the camera preview. The preview fills the width at the set aspect
 * ratio, from the top (the whole view until one is set); taps count only inside it. While
 * focusing, a ring shows at its centre.
 */
public class FocusOverlay extends View {
    public AspectRatio aspectRatio;
    public boolean focusing;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        invalidate();
    }

    public int getPreviewHeight() {
        return aspectRatio == null ? getHeight() : getWidth() * aspectRatio.y / aspectRatio.x;
    }

    public boolean contains(int x, int y) {
        return x >= 0 && x < getWidth() && y >= 0 && y < Math.min(getHeight(), getPreviewHeight());
    }

    public void showFocusing() {
        focusing = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void clear() {
        focusing = false;
        invalidate();
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusing) {
            canvas.drawCircle(getWidth() / 2f, Math.min(getHeight(), getPreviewHeight()) / 2f, getWidth() / 8f, paint);
        }
    }
}
