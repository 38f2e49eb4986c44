/*
 * Holds the picture, its person mask and a blurred copy, each set by the screen, and redraws on
 * every change. Drawing and getBitmap share compose, which paints the blurred copy with the
 * brightness filter and then lays the masked picture on top; touchDown and touchUp switch the view
 * to the plain picture and back.
 */
package obrenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the picture with a blurred background: the blurred bitmap (brightness applied) under the
 * person, who is the picture kept where the mask has alpha. While touched it shows the picture
 * as it was.
 */
public class BlurRenderView extends View {
    public Bitmap bitmap;
    public Bitmap maskBitmap;
    public Bitmap blurBitmap;
    /**
     * 50 is neutral; the range used runs from 0 to 100.
     */
    public int brightness = 50;
    public int blurType;
    /**
     * Set by touchDown and cleared by touchUp.
     */
    public boolean touching;
    /**
     * Bitmap filtering smooths the scaling to the view's size.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setMaskBitmap(Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
        invalidate();
    }

    /** A null bitmap drops the blur. */
    public void updateBlur(Bitmap blurBitmap) {
        this.blurBitmap = blurBitmap;
        invalidate();
    }

    public void applyBlur(Bitmap blurBitmap, int brightness, int blurType) {
        this.blurBitmap = blurBitmap;
        this.brightness = brightness;
        this.blurType = blurType;
        invalidate();
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
        invalidate();
    }

    /**
     * Only brightness is reset; the blur and mask stay.
     */
    public void resetAdjust() {
        brightness = 50;
        invalidate();
    }

    public void touchDown() {
        touching = true;
        invalidate();
    }

    public void touchUp() {
        touching = false;
        invalidate();
    }

    /** The composed picture at the bitmap's size; null without a bitmap. */
    public Bitmap getBitmap() {
        // Composed at the picture's own size, not the view's, so the result does not depend on
        // layout.
        if (bitmap == null) return null;
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        compose(new Canvas(out), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        Rect dst = new Rect(0, 0, getWidth(), getHeight());
        // While touched, the untouched picture is drawn with no blur or brightness.
        if (touching) {
            canvas.drawBitmap(bitmap, null, dst, paint);
        } else {
            compose(canvas, dst);
        }
    }

    private void compose(Canvas canvas, Rect dst) {
        Paint background = new Paint(paint);
        // Brightness 50 leaves the colours as they are; 0 and 100 shift them by -/+ 100.
        float shift = (brightness - 50) * 2f;
        background.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, shift, 0, 1, 0, 0, shift, 0, 0, 1, 0, shift, 0, 0, 0, 1, 0})));
        // Without a blur the picture itself is drawn here and still gets the brightness change.
        canvas.drawBitmap(blurBitmap != null ? blurBitmap : bitmap, null, dst, background);
        // The person is laid over only when both a mask and a blur exist.
        if (maskBitmap != null && blurBitmap != null) {
            // An offscreen layer keeps DST_IN from cutting away the background already drawn.
            int layer = canvas.saveLayer(null, null);
            canvas.drawBitmap(bitmap, null, dst, paint);
            Paint in = new Paint(paint);
            in.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // DST_IN keeps the picture only where the mask, scaled to the same rectangle, has
            // alpha.
            canvas.drawBitmap(maskBitmap, null, dst, in);
            // Restoring draws the cut-out person onto the blurred background.
            canvas.restoreToCount(layer);
        }
    }
}
