package obrenor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * One layer of the cutout and sticker editor: a bitmap drawn through its own matrix, with the
 * element that describes it, sized like a drawable. Subclasses draw themselves with
 * {@link #draw(Canvas, int)}.
 */
public abstract class Layer {
    public LayerElement layerElement;
    /** Params of a layer that delegates to others (a group); other layers use layerElement. */
    public LayerElement params;
    public boolean hidden;
    public String layerId;
    public Object colorLayer;
    public Bitmap maskBitmap;
    public boolean mirrored;
    public boolean enabled = true;
    public int alpha = 255;
    public int zOrder;
    public final Matrix matrix = new Matrix();

    /** Loads the bitmap kept under the key in the editor's cache, or from the file the key names. */
    public static Bitmap loadBitmap(String key) {
        if (key == null) {
            return null;
        }
        Bitmap cached = DiskCache2.getInstance().get(key);
        return cached != null ? cached : BitmapFactory.decodeFile(key);
    }

    public abstract void draw(@NonNull Canvas canvas, int mode);

    public void drawLayer(@NonNull Canvas canvas, int mode) {
        draw(canvas, mode);
    }

    public LayerElement getParams() {
        return layerElement;
    }

    public void setParams(LayerElement element) {
        if (element != null) {
            layerElement = element;
        }
    }

    public LayerElement getInfo() {
        return getParams();
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Matrix getTransform() {
        return getMatrix();
    }

    /** Takes the given transform; null resets it. */
    public Layer applyMatrix(Matrix m) {
        if (m == null) {
            matrix.reset();
        } else {
            matrix.set(m);
        }
        return this;
    }

    /** Scale of a matrix along x, rotation included. */
    public float getScale(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    public float computeScale(Matrix m) {
        return getScale(m);
    }

    public float getMaskScale(Matrix m) {
        return getScale(m);
    }

    public void mapPoint(@NonNull PointF point) {
        float[] p = {point.x, point.y};
        getMatrix().mapPoints(p);
        point.set(p[0], p[1]);
    }

    /** Maps layer points to the screen; the point takes the first mapped one. */
    public void mapPoints(@NonNull PointF point, @NonNull float[] inputPoints, @NonNull float[] outputPoints) {
        getMatrix().mapPoints(outputPoints, inputPoints);
        if (outputPoints.length >= 2) {
            point.set(outputPoints[0], outputPoints[1]);
        }
    }

    /** Maps screen points back into the layer's bitmap. */
    public void mapPointsBack(@NonNull float[] outputPoints, @NonNull float[] inputPoints) {
        Matrix inverse = new Matrix();
        getMatrix().invert(inverse);
        inverse.mapPoints(outputPoints, inputPoints);
    }

    /** The layer's bounds on the screen; m receives the layer's matrix. */
    public void mapRect(Matrix m, @NonNull RectF rect) {
        rect.set(0, 0, getWidth(), getHeight());
        m.set(getMatrix());
        m.mapRect(rect);
    }

    public void prepare() {
    }

    public boolean isReady() {
        return getBitmap() != null;
    }

    public boolean hasChanged() {
        return false;
    }

    public float getOffsetX() {
        return 0f;
    }

    public float getRadius() {
        return 0f;
    }

    public float getProgress() {
        return 0f;
    }

    public int getFlags() {
        return 0;
    }

    public int getPadding() {
        return 0;
    }

    public int getBlurSteps() {
        return 0;
    }

    public int getDefaultAlpha() {
        return 255;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The counterpart of hiding a sticker through its params while its edit page is open.
        if (getParams() != null) {
            getParams().visible = enabled;
        }
    }

    public void setVisible(boolean visible) {
        hidden = !visible;
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public int getWidth() {
        return getIntrinsicWidth();
    }

    public int getHeight() {
        return getIntrinsicHeight();
    }

    public Bitmap getBitmap() {
        return null;
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void recycle() {
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }

    public ColorFilter getColorFilter() {
        return null;
    }

    public int getIntrinsicWidth() {
        Bitmap bitmap = getBitmap();
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getIntrinsicHeight() {
        Bitmap bitmap = getBitmap();
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /** 1 when the layer may have transparent pixels. */
    public int getOpacity() {
        return 1;
    }
}
