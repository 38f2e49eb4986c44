/*
 * Wraps a BrushLayerDrawable as the base layer and forwards nearly every Layer query, transform
 * and setter to it. When that field is null, calls fall back to the inherited Layer behavior or to
 * fixed defaults (0, null, false, 255). An optional BackgroundMask is kept alongside it.
 * setMaskBitmap creates or refreshes that mask against the base layer, and draw paints the mask
 * over the base unless the mask is hidden.
 */
package obrenor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Delegates most layer operations to the base layer; an optional mask layer is drawn on top of it.
 */
public class LayerGroup extends Layer {
    /**
     * Optional overlay drawn after the base layer; null until setMaskLayer or setMaskBitmap
     * assigns it, and detachMask clears it again.
     */
    public BackgroundMask maskLayer;
    /**
     * Target of almost every forwarded call; the constructor always creates it, so the null checks
     * below only matter if this public field is reassigned.
     */
    public BrushLayerDrawable baseLayer;
    public Paint paint;

    public LayerGroup(LayerElement layerInfo, Bitmap bitmap) {
        baseLayer = new BrushLayerDrawable(layerInfo, bitmap);
        // Gives the new base layer the group's default alpha from getDefaultAlpha.
        baseLayer.setAlpha(getDefaultAlpha());
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public String toString() {
        return "LayerGroup{" +
                 ", baseLayer=" + baseLayer +
                ", maskLayer=" + maskLayer +
                '}';
    }

    public void updateBaseLayer() {
        if (null != baseLayer) {
            baseLayer.updateColorFilter();
        }
    }

    @Override
    public LayerElement getParams() {
        if (null != baseLayer) {
            return baseLayer.getParams();
        }
        // Without a base layer, returns the params held by this group, which setParams only
        // overwrites with non-null values.
        return params;
    }

    @Override
    public Layer applyMatrix(@Nullable Matrix matrix) {
        if (null != baseLayer) {
            baseLayer.applyMatrix(matrix);
        }
        // Returns this group rather than the base layer, so chained calls keep operating on the
        // group.
        return this;
    }

    public void setMaskLayer(BackgroundMask backgroundMask) {
        this.maskLayer = backgroundMask;
    }

    @Override
    public void mapPoints(@NonNull PointF point, @NonNull float[] inputPoints, @NonNull float[] outputPoints) {
        if (null != baseLayer) {
            baseLayer.mapPoints(point, inputPoints, outputPoints);
        }
    }

    @Override
    public void prepare() {
        // Runs the inherited preparation for the group before preparing the base layer.
        super.prepare();
        if (null != baseLayer) {
            baseLayer.prepare();
        }
    }

    public void setCallback(FilterConfig callback) {
        if (null != baseLayer) {
            baseLayer.addFilter(callback);
        }
    }

    @Override
    public int getWidth() {
        if (null != baseLayer) {
            return baseLayer.getWidth();
        }
        // Width and height fall back to 0 without a base layer, while several other getters fall
        // back to the inherited Layer value instead.
        return 0;
    }

    @Override
    public ColorFilter getColorFilter() {
        if (null != baseLayer) {
            return baseLayer.getColorFilter();
        }
        return null;
    }

    @Override
    public void setParams(LayerElement layerInfo) {
        // A null layerInfo leaves the group's own params unchanged but is still passed on to the
        // base layer.
        if (null != layerInfo) {
            params = layerInfo;
        }
        if (null != baseLayer) {
            baseLayer.setParams(layerInfo);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (null != baseLayer) {
            baseLayer.setEnabled(enabled);
        }
    }

    public FilterConfig getCallback() {
        if (null != baseLayer) {
            // Read side of setCallback: returns whatever the base layer's obtainFilter yields
            // after addFilter calls.
            return baseLayer.obtainFilter();
        }
        return null;
    }

    public BackgroundMask getMaskLayer() {
        return maskLayer;
    }

    @Override
    public void mapPointsBack(@NonNull float[] outputPoints, @NonNull float[] inputPoints) {
        if (null != baseLayer) {
            baseLayer.mapPointsBack(outputPoints, inputPoints);
        }
    }

    public void setItems(List<LayerItem> paths, LayerItem layerItem) {
        if (null != baseLayer) {
            baseLayer.setStrokes(paths, layerItem);
        }
    }

    public BrushLayerDrawable getBaseLayer() {
        return baseLayer;
    }

    @Override
    public boolean isReady() {
        if (null != baseLayer) {
            return baseLayer.isReady();
        }
        return false;
    }

    @Override
    public float computeScale(Matrix m) {
        if (null != baseLayer) {
            return baseLayer.computeScale(m);
        }
        return super.computeScale(m);
    }

    public void clearMask() {
        if (null != baseLayer) {
            // Clears strokes on the base layer only; an attached maskLayer object stays attached.
            baseLayer.clearStrokes();
        }
    }

    public void detachCallback() {
        if (null != baseLayer) {
            baseLayer.saveBitmap();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (null != baseLayer) {
            // Alpha lives on the base layer when present; the inherited setter is only a fallback,
            // matching how getAlpha delegates.
            baseLayer.setAlpha(alpha);
        } else {
            super.setAlpha(alpha);
        }
    }

    @Override
    public void mapRect(Matrix m, @NonNull RectF rect) {
        if (null != baseLayer) {
            baseLayer.mapRect(m, rect);
        }
    }

    public boolean detachMask(Layer handingLayer) {
        // Compares by identity, so only the exact mask instance currently attached is removed; any
        // other layer returns false and leaves the mask in place.
        if (maskLayer == handingLayer) {
            maskLayer = null;
            return true;
        }
        return false;
    }

    public BackgroundMask setMaskBitmap(Bitmap bitmap) {
        // The first call builds a BackgroundMask tied to the base layer with a fresh LayerElement;
        // later calls reuse it and only swap its source bitmap.
        if (null == maskLayer) {
            maskLayer = new BackgroundMask(baseLayer, new LayerElement(), bitmap);
        } else {
            maskLayer.setSourceBitmap(bitmap);
        }
        // Whether new or reused, the mask is reset on every call: made invisible, given the
        // default alpha, and its matrix set to identity, so earlier transforms never carry over to
        // a new bitmap.
        maskLayer.setVisible(false);
        maskLayer.setAlpha(getDefaultAlpha());
        maskLayer.getMatrix().reset();
        return maskLayer;
    }

    @Override
    public Bitmap getBitmap() {
        if (null != baseLayer) {
            return baseLayer.getBitmap();
        }
        return null;
    }

    @Override
    public float getMaskScale(Matrix matrix) {
        if (null != baseLayer) {
            return baseLayer.getMaskScale(matrix);
        }
        return super.getMaskScale(matrix);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        if (null != baseLayer) {
            baseLayer.setBitmap(bitmap);
        }
    }

    @Override
    public void mapPoint(@NonNull PointF pointF) {
        if (null != baseLayer) {
            baseLayer.mapPoint(pointF);
        }
    }

    @Override
    public Matrix getMatrix() {
        if (null != baseLayer) {
            return baseLayer.getMatrix();
        }
        return super.getMatrix();
    }

    @Override
    public boolean hasChanged() {
        if (null != baseLayer) {
            return baseLayer.hasChanged();
        }
        return super.hasChanged();
    }

    @Override
    public float getOffsetX() {
        if (null != baseLayer) {
            return baseLayer.getOffsetX();
        }
        return super.getOffsetX();
    }

    @Override
    public float getRadius() {
        if (null != baseLayer) {
            return baseLayer.getRadius();
        }
        return super.getRadius();
    }

    @Override
    public int getAlpha() {
        if (null != baseLayer) {
            return baseLayer.getAlpha();
        }
        // Reports fully opaque (255) when there is no base layer, instead of asking the inherited
        // getAlpha.
        return 255;
    }

    @Override
    public float getProgress() {
        if (null != baseLayer) {
            return baseLayer.getProgress();
        }
        return super.getProgress();
    }

    public boolean setMaskVisible(boolean visible) {
        if (null != baseLayer) {
            // The flag goes to the base layer's finish call and its result is returned; the
            // maskLayer field itself is not touched here.
            return baseLayer.finish(visible);
        }
        return false;
    }

    @Override
    public void draw(@NonNull Canvas canvas, int blendMode) {
        // The base layer is painted first so the mask, if attached and not hidden, composites on
        // top of it with the same blend mode.
        if (null != baseLayer) {
            baseLayer.draw(canvas, blendMode);
        }
        if (null != maskLayer && !maskLayer.hidden) {
            maskLayer.draw(canvas, blendMode);
        }
    }

    @Override
    public int getFlags() {
        if (null != baseLayer) {
            return baseLayer.getFlags();
        }
        return super.getFlags();
    }

    @Override
    public int getHeight() {
        if (null != baseLayer) {
            return baseLayer.getHeight();
        }
        return 0;
    }

    @Override
    public int getPadding() {
        return 0;
    }
}
