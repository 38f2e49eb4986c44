/*
 * Holds an editable raster layer and erases brush strokes from it. Strokes are kept as LayerItem
 * paths in strokes and activeStroke. draw previews them by cutting them out of an offscreen layer
 * with a CLEAR xfermode, and commitStrokes bakes the same cut into a new copy of bitmapBuffer.
 * prepareMasks allocates four alpha masks that renderLayers fills in rotation, and undoLast clears
 * the pixels covered by the latest mask. maskPaint is shared: prepareMasks removes its xfermode,
 * while drawMaskedStroke and undoLast put CLEAR back, so call order decides whether a path is
 * painted or erased.
 */
package obrenor;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BrushLayerDrawable extends Layer {

    /**
     * Filter merged by addFilter; when non-null it takes precedence over the element's
     * filterConfig in updateColorFilter and obtainFilter.
     */
    public FilterConfig baseEffect;

    public Bitmap bitmapBuffer;
    public Paint drawPaint;
    public Paint maskPaint;
    /**
     * Latest mask produced by renderLayers; undoLast erases through it, and clearMasks drops it.
     */
    public Bitmap undoMask;
    /**
     * CLEAR mode, created lazily and reused by every erasing draw of maskPaint.
     */
    public PorterDuffXfermode clip;
    /**
     * Rebuilt on each plain draw from the element's blend mode, or null when none is set.
     */
    public PorterDuffXfermode composite;
    public LayerItem activeStroke;
    public List<LayerItem> strokes = new ArrayList<>();
    public ColorMatrixColorFilter colorFilter;

    public final float[] _scratch = new float[9];

    /**
     * Four same-size ALPHA_8 buffers that renderLayers cycles through, so a returned mask stays
     * untouched for the next three calls.
     */
    public Bitmap mask0, mask1, mask2, mask3;
    public int maskCycle = 0;


    public Path _tmpPath = new Path();
    public Matrix _invTmp = new Matrix();
    public BlurMaskFilter _blur = new BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL);

    /**
     * With a null bitmap this returns early, leaving bitmapBuffer, maskPaint and colorFilter
     * unset. The stroke, mask and commit methods then have nothing to draw with.
     */
    public BrushLayerDrawable(LayerElement element, Bitmap bmp) {
        this.layerElement = element;
        drawPaint = new Paint();
        drawPaint.setAntiAlias(true);
        if (bmp == null) return;

        // A mutable ARGB_8888 copy is needed because commitStrokes and undoLast draw into copies
        // of it with a Canvas, and the caller's bitmap is left unchanged.
        bitmapBuffer = bmp.copy(Bitmap.Config.ARGB_8888, true);

        updateColorFilter();

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        // Only the alpha of this colour counts: CLEAR ignores the source colour, and ALPHA_8 masks
        // store alpha alone.
        maskPaint.setColor(0xFFFF0000);
    }

    /**
     * Returns first multiplied by the inverse of second. preConcat applies the inverse first, so a
     * point is mapped out of second's space and then through first.
     */
    public Matrix multiplyInverse(Matrix first, Matrix second) {
        if (second == null || first == null) return null;
        Matrix inv = new Matrix();
        second.invert(inv);
        Matrix combined = new Matrix(first);
        combined.preConcat(inv);
        return combined;
    }

    @Override
    public String toString() {
        return super.toString();
    }


    /**
     * Cancelling erases through the latest mask; otherwise pending strokes are committed. Either
     * way the result says whether the bitmap was replaced.
     */
    public boolean finish(boolean cancel) {
        if (cancel) {
            return undoLast();
        } else {
            return commitStrokes();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        bitmapBuffer = null;
    }

    /**
     * Stores the current buffer in DiskCache2 under a key taken from SequenceGenerator.nextId(0),
     * and records that key on the element so the bitmap can be found again.
     */
    public void saveBitmap() {
        if (bitmapBuffer != null) {
            layerElement.cacheKey = String.valueOf(SequenceGenerator.nextId(0));
            DiskCache2.getInstance().put(layerElement.cacheKey, bitmapBuffer);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmapBuffer == null ? 0 : bitmapBuffer.getWidth();
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public void setMirrored(boolean mirrored) {
        layerElement.mirrored = mirrored;
    }

    /**
     * prepareMasks must have run first, otherwise dest is null and the Canvas constructor fails.
     * The mask is cleared, then every listed stroke and item are drawn into it.
     */
    public Bitmap renderLayers(LayerItem item, List<LayerItem> list) {
        Bitmap dest = null;
        switch (maskCycle % 4) {
            case 0:
                dest = mask0;
                break;
            case 1:
                dest = mask1;
                break;
            case 2:
                dest = mask2;
                break;
            case 3:
                dest = mask3;
                break;
            default:
                break;
        }
        Canvas canvas = new Canvas(dest);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (list != null)
            for (LayerItem li : list) {
                drawStroke(canvas, li);
            }
        drawStroke(canvas, item);
        // Advancing the counter makes the next call use the following buffer, for example cycle 5
        // selects mask1 and then cycle 6 selects mask2.
        maskCycle++;
        undoMask = dest;
        return dest;
    }

    /**
     * Draws one stroke into a mask in the stroke's own coordinates by mapping its path through the
     * inverse of el.matrix. The width is divided by getScale(el.matrix), so a width of 20 at scale
     * 2 becomes 10. A maskType other than 0 or 1 keeps whichever mask filter was set last.
     */
    public final void drawStroke(Canvas canvas, LayerItem el) {
        if (el == null) return;
        el.matrix.getValues(_scratch);
        float scale = getScale(el.matrix);

        maskPaint.setStrokeWidth(el.strokeWidth / scale);
        switch (el.maskType) {
            case 0:
                maskPaint.setMaskFilter(_blur);
                break;
            case 1:
                maskPaint.setMaskFilter(null);
                break;
        }
        _invTmp.reset();
        el.matrix.invert(_invTmp);
        el.path.transform(_invTmp, _tmpPath);
        canvas.drawPath(_tmpPath, maskPaint);
    }

    /**
     * Returns false when nothing is pending. Otherwise it draws onto a fresh copy, so the old
     * bitmap object is never altered, and then swaps that copy in.
     */
    public boolean commitStrokes() {
        if ((strokes == null || strokes.isEmpty()) && activeStroke == null)
            return false;
        Bitmap newBmp = bitmapBuffer.copy(Bitmap.Config.ARGB_8888, true);
        if (!newBmp.hasAlpha()) newBmp.setHasAlpha(true);

        Canvas cvs = new Canvas(newBmp);
        // Clears no flags and adds anti-aliasing and bitmap filtering to every paint used on this
        // canvas.
        cvs.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Matrix originalMatrix = getMatrix();
        Matrix inv = new Matrix();
        originalMatrix.invert(inv);
        // drawMaskedStroke maps paths through getMatrix into on-screen space. The inverse canvas
        // matrix brings them back to bitmap pixels.
        cvs.setMatrix(inv);

        if (strokes != null)
            for (LayerItem item : strokes) {
                drawMaskedStroke(cvs, item);
            }
        drawMaskedStroke(cvs, activeStroke);
        cvs.concat(originalMatrix);

        // Setting strokes to null is handled by draw and setStrokes, which check for null or
        // recreate the list.
        strokes = null;
        activeStroke = null;
        bitmapBuffer = newBmp;
        return true;
    }

    public final void drawMaskedStroke(Canvas cvs, LayerItem item) {
        if (item == null) return;
        // CLEAR is set on every stroke: prepareMasks takes it off maskPaint to render masks.
        if (clip == null) {
            clip = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        }
        maskPaint.setXfermode(clip);
        switch (item.maskType) {
            case 0:
                maskPaint.setMaskFilter(_blur);
                break;
            case 1:
                maskPaint.setMaskFilter(null);
                break;
        }
        Matrix currentMat = getMatrix();
        Matrix stroke = item.matrix;
        // Net mapping is getMatrix times the inverse of the stroke matrix, taking the path from
        // the space it was recorded in to the layer's current placement.
        Matrix combined = multiplyInverse(currentMat, stroke);

        combined.getValues(_scratch);
        // Length of the transformed x axis, so rotation does not shrink the width. For example,
        // scale 2 with a 90 degree turn gives MSCALE_X 0 and MSKEW_Y 2, so hypot gives 2 and a
        // width of 10 becomes 20.
        float scaleX = (float) Math.hypot(_scratch[Matrix.MSCALE_X], _scratch[Matrix.MSKEW_Y]);

        float adjWidth = item.strokeWidth * scaleX;
        maskPaint.setStrokeWidth(adjWidth);
        item.path.transform(combined, _tmpPath);
        cvs.drawPath(_tmpPath, maskPaint);
    }

    @Override
    public boolean isMirrored() {
        return layerElement.mirrored;
    }


    public void addFilter(FilterConfig config) {
        if (baseEffect == null) {
            baseEffect = new FilterConfig();
        }
        baseEffect.merge(config);
        updateColorFilter();
    }

    /**
     * Reallocates all four masks when any is missing, copying bitmapBuffer to ALPHA_8 so the masks
     * match the buffer's size.
     */
    public void prepareMasks() {
        maskPaint.setXfermode(null);
        if (bitmapBuffer == null) return;
        if (mask0 == null || mask1 == null || mask2 == null || mask3 == null) {
            mask0 = bitmapBuffer.copy(Bitmap.Config.ALPHA_8, true);
            mask1 = bitmapBuffer.copy(Bitmap.Config.ALPHA_8, true);
            mask2 = bitmapBuffer.copy(Bitmap.Config.ALPHA_8, true);
            mask3 = bitmapBuffer.copy(Bitmap.Config.ALPHA_8, true);
        }
    }

    public final void clearMasks() {
        mask0 = null;
        mask1 = null;
        mask2 = null;
        mask3 = null;
        undoMask = null;
    }

    /**
     * Returns false when there is no mask. Otherwise the mask's covered pixels are erased from a
     * fresh copy of the buffer with CLEAR. clearMasks then drops the mask, so a second call fails
     * until renderLayers runs again.
     */
    public boolean undoLast() {
        if (undoMask == null) return false;
        Bitmap src = bitmapBuffer;
        Bitmap newBmp = src.copy(Bitmap.Config.ARGB_8888, true);
        if (!newBmp.hasAlpha()) newBmp.setHasAlpha(true);
        Canvas cvs = new Canvas(newBmp);

        if (clip == null) {
            clip = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        }
        maskPaint.setXfermode(clip);
        if (layerElement.mirrored) {
            Matrix mat = new Matrix();
            // A mirrored layer flips the mask about the vertical axis. Scaling x by -1 and
            // shifting right by the mask width keeps it within 0 to width.
            mat.setScale(-1, 1);
            mat.postTranslate(undoMask.getWidth(), 0);
            cvs.drawBitmap(undoMask, mat, maskPaint);
        } else {
            cvs.drawBitmap(undoMask, 0, 0, maskPaint);
        }
        bitmapBuffer = newBmp;
        clearMasks();
        return true;
    }

    /**
     * Prefers baseEffect; otherwise it returns the element's filterConfig, creating and storing
     * one on the element when absent.
     */
    public FilterConfig obtainFilter() {
        return baseEffect != null ? baseEffect
                : (layerElement.filterConfig == null ? (layerElement.filterConfig = new FilterConfig())
                : layerElement.filterConfig);
    }

    public void updateColorFilter() {
        // Ensures blendSettings exists, so getAlpha and draw find it after construction.
        if (layerElement.blendSettings == null)
            layerElement.blendSettings = new BlendSettings();
        if (baseEffect != null) {
            colorFilter = FilterFactory.create(baseEffect);
        } else if (layerElement.filterConfig != null) {
            colorFilter = FilterFactory.create(layerElement.filterConfig);
        } else {
            colorFilter = null;
        }
    }

    @Override
    public Bitmap getBitmap() {
        return bitmapBuffer;
    }

    /**
     * Replaces the list contents with the given items, and creates the list when commitStrokes had
     * nulled it. A non-null item is copied on first use and merged into the existing active stroke
     * afterwards. A null item discards the active stroke.
     */
    public void setStrokes(List<LayerItem> list, LayerItem item) {
        if (strokes != null)
            strokes.clear();
        if (list != null && !list.isEmpty()) {
            if (strokes == null) strokes = new ArrayList<>();
            strokes.addAll(list);
        }

        if (item != null) {
            if (activeStroke == null) {
                activeStroke = item.copy();
            } else {
                activeStroke.merge(item);
            }
        } else {
            activeStroke = null;
        }
    }

    @Override
    public void setBitmap(Bitmap bmp) {
        bitmapBuffer = bmp;
    }

    @Override
    public int getAlpha() {
        BlendSettings _composite = layerElement.blendSettings;
        // Integer scaling of a percentage: 50 gives 12750 / 100 = 127.
        return _composite != null ? (_composite.alphaPercent * 255) / 100 : 255;
    }

    public void clearStrokes() {
        if (strokes != null)
            strokes.clear();
        activeStroke = null;
        clearMasks();
    }

    @Override
    public void draw(@NonNull Canvas canvas, int density) {
        if (bitmapBuffer == null) return;
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int saveId;
        // With pending strokes, the bitmap is drawn inside an offscreen layer so the CLEAR strokes
        // erase only that layer, not what the canvas already holds. Blend mode and alphaPercent
        // are not applied in this branch.
        if (strokes != null && !strokes.isEmpty() || activeStroke != null) {
            drawPaint.setColorFilter(null);
            saveId = canvas.saveLayer(0, 0, width, height, drawPaint, Canvas.ALL_SAVE_FLAG);
            canvas.save();
            drawPaint.setColorFilter(colorFilter);
            drawPaint.setXfermode(null);
            Matrix mat = getMatrix();
            canvas.drawBitmap(bitmapBuffer, mat, drawPaint);
            canvas.restore();

            if (strokes != null)
                for (LayerItem path : strokes) {
                    drawMaskedStroke(canvas, path);
                }
            drawMaskedStroke(canvas, activeStroke);
            canvas.restoreToCount(saveId);
        } else {
            PorterDuff.Mode blendMode;
            if (layerElement.blendSettings != null && (blendMode = layerElement.blendSettings.getMode()) != null) {
                composite = new PorterDuffXfermode(blendMode);
            } else {
                composite = null;
            }
            drawPaint.setXfermode(composite);
            // Blend mode and opacity sit on the layer paint, so the filtered bitmap is drawn at
            // full alpha inside the layer and composited once on restore.
            drawPaint.setAlpha(layerElement.blendSettings != null ? (layerElement.blendSettings.alphaPercent * 255) / 100 : 255);
            drawPaint.setColorFilter(null);

            saveId = canvas.saveLayer(0, 0, width, height, drawPaint, Canvas.ALL_SAVE_FLAG);
            // drawPaint is reset to alpha 255 and a null xfermode, so the next draw starts from
            // the same state.
            drawPaint.setAlpha(255);
            drawPaint.setColorFilter(colorFilter);
            drawPaint.setXfermode(null);
            Matrix mat = getMatrix();
            canvas.drawBitmap(bitmapBuffer, mat, drawPaint);
            canvas.restoreToCount(saveId);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapBuffer == null ? 0 : bitmapBuffer.getHeight();
    }

    @Override
    public int getOpacity() {
        return 1;
    }
}
