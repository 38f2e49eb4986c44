/*
 * Draws a source bitmap clipped to a mask from its parent brush layer, with an optional colour
 * filter, a translucent shade and a blurred copy layered on top. setSourceBitmap and setMode call
 * scheduleBlur, which builds blurredBitmap on a background thread and then calls the listener on
 * the UI thread. drawLayer sets the blend mode and alpha on the shared paint, then chooses
 * drawPlain or drawWithFilter. Each drawing path clears an offscreen layer, draws the mask with
 * SRC, then draws the bitmap in a nested SRC_IN layer so only masked pixels survive. Once dirty is
 * set, the blurred overlay is skipped, and nothing in this class clears it again.
 */
package obrenor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

import bolts.Task;

public class BackgroundMask extends Layer {

    public Bitmap sourceBitmap;
    public Bitmap maskBitmap = null;
    public Bitmap blurredBitmap;
    public Paint paint;
    /**
     * Translucent black fill, drawn behind or around the cut-out when the shape argument is 2.
     */
    public int shadowColor = Color.parseColor("#8f000000");
    public ColorMatrixColorFilter colorFilter;
    public FilterConfig filterState;
    public StackBlurHelper blurHelper;
    /**
     * Set by blend settings, filters, overlays or a new mask. While true, scheduleBlur does no
     * work and every draw path skips blurredBitmap.
     */
    public boolean dirty = false;
    /**
     * Only value 1 lets scheduleBlur build a blur. drawLayer uses 0 to choose the unfiltered
     * drawPlain path.
     */
    public int mode = 1;
    public BrushLayerDrawable parentLayer;
    public BlurListener blurListener;
    /**
     * Guards blurredBitmap and blurGeneration. Each scheduleBlur call increments the generation,
     * and a background result is kept only if its captured generation still matches. For example,
     * call A captures 1 and call B captures 2, so if A finishes late, 1 != 2 and A's bitmap is
     * dropped.
     */
    private final Object blurLock = new Object();
    private int blurGeneration = 0;
    public android.graphics.PorterDuffXfermode alphaXfermode;
    public android.graphics.PorterDuffXfermode srcXfermode;
    public android.graphics.PorterDuffXfermode dstInXfermode;
    public android.graphics.PorterDuffXfermode srcInXfermode;
    public android.graphics.PorterDuffXfermode dstOutXfermode;

    /**
     * Sets the element's kind to 7 and copies the parent's layerId. It takes the parent's current
     * mask, and getMaskBitmap asks the parent again later if that mask was null.
     */
    public BackgroundMask(BrushLayerDrawable parentLayer, LayerElement element, Bitmap image) {
        this.layerElement = element;
        if (element != null) {
            element.kind = 7;
        }
        this.layerElement.layerId = parentLayer.layerElement.layerId;
        this.parentLayer = parentLayer;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.sourceBitmap = image;
        this.maskBitmap = parentLayer.getMaskBitmap();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Replacing the source discards the old blur and starts a new one.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        scheduleBlur();
    }

    // Builds the blurred copy of the source bitmap off the UI thread, then notifies the listener on it.
    public final void scheduleBlur() {
        // The generation is bumped before the mode and dirty checks, so even an early return
        // invalidates any blur still running from an earlier call.
        final int generation;
        synchronized (blurLock) {
            this.blurredBitmap = null;
            generation = ++this.blurGeneration;
        }
        // No blur is built here, and blurredBitmap stays null, which makes draw and drawWithFilter
        // skip the overlay.
        if (this.mode != 1 || this.dirty) {
            this.blurredBitmap = null;
            return;
        }
        Task.callInBackground(() -> {
            // Locking on this runs background blurs one at a time, so two tasks never share or
            // release the same helper.
            synchronized (this) {
                if (this.blurHelper != null) {
                    this.blurHelper.release();
                }
                this.blurHelper = new StackBlurHelper(10);
                if (this.sourceBitmap != null) {
                    this.blurHelper.setBitmap(this.sourceBitmap);
                    Bitmap blurBitmap = this.blurHelper.getBlurredBitmap();
                    if (blurBitmap != null) {
                        synchronized (blurLock) {
                            if (generation == this.blurGeneration) {
                                this.blurredBitmap = blurBitmap;
                            }
                        }
                    }
                    // The helper is reset only after its output has been stored or discarded.
                    this.blurHelper.reset();
                }
            }
            return null;
        }).continueWith(task -> {
            if (this.blurListener != null) {
                this.blurListener.onBlurComplete();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public int getBlurSteps() {
        return 4;
    }

    /**
     * Any blend mode other than 0, an overlay, a filter, a colour layer or a nested element marks
     * the layer dirty before drawing.
     */
    public void draw(@NonNull Canvas canvas, int shape) {
        if (sourceBitmap == null) {
            return;
        }
        if (layerElement.blendSettings != null && layerElement.blendSettings.mode != 0) {
            dirty = true;
        } else if (layerElement.overlay != null) {
            dirty = true;
        } else if (layerElement.filterConfig != null) {
            dirty = true;
        } else if (layerElement.colorLayer != null) {
            dirty = true;
        } else if (layerElement.layerElement != null) {
            dirty = true;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The paint's alpha, filter and xfermode are reset so the outer layer is composited onto
        // the canvas unchanged.
        paint.setAlpha(255);
        paint.setColorFilter(null);
        paint.setXfermode(null);
        int saveCount = canvas.saveLayer(0.0f, 0.0f, width, height, this.paint, 31);
        // Shape 2 fills the shade and then composites a DST_OUT layer. That layer holds the
        // source, narrowed by SRC_IN to where the mask is also opaque, so the shade is removed
        // only where both are opaque.
        if (shape == 2) {
            canvas.drawColor(shadowColor);
            if (dstOutXfermode == null) {
                dstOutXfermode = new android.graphics.PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            }
            paint.setXfermode(dstOutXfermode);
            int saveCount2 = canvas.saveLayer(0.0f, 0.0f, width, height, this.paint, 31);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            paint.setXfermode(null);
            canvas.drawBitmap(sourceBitmap, getMatrix(), this.paint);
            if (srcXfermode == null) {
                srcXfermode = new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC);
            }
            if (srcInXfermode == null) {
                srcInXfermode = new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            }
            paint.setXfermode(srcInXfermode);
            int saveCount3 = canvas.saveLayer(0.0f, 0.0f, width, height, this.paint, 31);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.paint.setXfermode(null);
            drawMask(canvas, paint);
            canvas.restoreToCount(saveCount3);
            canvas.restoreToCount(saveCount2);
            canvas.restoreToCount(saveCount);
            return;
        }
        // Shape 2 has already returned, so only dirty matters here. The layer is restored empty
        // and nothing is drawn.
        if (dirty || shape == 2) {
            canvas.restoreToCount(saveCount);
            return;
        }
        if (blurredBitmap == null) {
            canvas.restoreToCount(saveCount);
            return;
        }
        // The mask is drawn with SRC, and the blurred bitmap is then kept only inside it by the
        // SRC_IN layer.
        int saveCount4 = canvas.saveLayer(0.0f, 0.0f, width, height, this.paint, 31);
        paint.setColorFilter(null);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (srcXfermode == null) {
            srcXfermode = new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC);
        }
        paint.setXfermode(srcXfermode);
        drawMask(canvas, paint);
        if (srcInXfermode == null) {
            srcInXfermode = new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        }
        paint.setXfermode(srcInXfermode);
        int saveCount5 = canvas.saveLayer(0.0f, 0.0f, width, height, this.paint, 31);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        this.paint.setXfermode(null);
        canvas.drawBitmap(this.blurredBitmap, getMatrix(), this.paint);
        canvas.restoreToCount(saveCount5);
        canvas.restoreToCount(saveCount4);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void recycle() {
        super.recycle();
        this.sourceBitmap = null;
    }

    public Bitmap getSourceBitmap() {
        return this.sourceBitmap;
    }

    @Override
    public int getWidth() {
        if (sourceBitmap == null) {
            return 0;
        }
        return this.sourceBitmap.getWidth();
    }

    @Override
    public ColorFilter getColorFilter() {
        return this.colorFilter;
    }

    /**
     * The copy shares the parent and the same source bitmap object but gets a copied element. It
     * carries over the ids, the colour layer, a fresh Matrix copy and the mode.
     */
    public BackgroundMask copy() {
        BackgroundMask layer = new BackgroundMask(this.parentLayer, this.layerElement.copy(), this.sourceBitmap);
        layer.layerElement.layerId = this.layerElement.layerId;
        Matrix matrix = new Matrix(getMatrix());
        layer.layerId = this.layerId;
        layer.colorLayer = this.colorLayer;
        layer.applyMatrix(matrix);
        layer.mode = this.mode;
        return layer;
    }

    /**
     * The parent's matrix is used, not this layer's, so the mask stays aligned with the parent.
     * The own mask wins over the parent's, and nothing is drawn when there is no parent or no
     * mask.
     */
    public final void drawMask(Canvas canvas, Paint paint) {
        Layer parent = parentLayer;
        if (parent != null) {
            Matrix matrix = parent.getMatrix();
            if (maskBitmap != null) {
                canvas.drawBitmap(maskBitmap, matrix, paint);
            } else if (parentLayer.getMaskBitmap() != null) {
                canvas.drawBitmap(parentLayer.getMaskBitmap(), matrix, paint);
            }
        }
    }

    /**
     * Switching to any mode other than 1, or when dirty, clears blurredBitmap through
     * scheduleBlur.
     */
    public void setMode(int mode) {
        this.mode = mode;
        scheduleBlur();
    }

    public int getMode() {
        return mode;
    }

    /**
     * filterState takes precedence over the element's config. Either one marks the layer dirty,
     * which turns off the blurred overlay for good.
     */
    public void updateColorFilter() {
        if (filterState != null) {
            this.colorFilter = FilterFactory.create(filterState);
            dirty = true;
        } else if (layerElement.filterConfig != null) {
            this.colorFilter = FilterFactory.create(layerElement.filterConfig);
            dirty = true;
        } else {
            this.colorFilter = null;
        }
    }

    /**
     * For shape 2, the shade is drawn straight onto the canvas and is not cut out here.
     * colorFilter sits on the paint that is passed to the outer saveLayer, so it applies when that
     * layer is restored.
     */
    public final void drawWithFilter(Canvas canvas, int shape) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        if (shape == 2) {
            canvas.drawColor(shadowColor);
        }
        paint.setColorFilter(colorFilter);
        int saveCount = canvas.saveLayer(0.0f, 0.0f, width, height, paint, 31);
        paint.setAlpha(255);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        if (srcXfermode == null) {
            srcXfermode = new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC);
        }
        paint.setColorFilter(null);
        paint.setXfermode(srcXfermode);
        drawMask(canvas, paint);
        // SRC_IN keeps the source's pixels only where the mask is opaque, so colours come from the
        // source and the mask only limits its alpha. The outer layer applies colorFilter on
        // restore.
        if (srcInXfermode == null) {
            srcInXfermode = new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        }
        paint.setXfermode(srcInXfermode);
        int saveCount2 = canvas.saveLayer(0.0f, 0.0f, width, height, paint, 31);
        paint.setXfermode(null);
        Matrix matrix = getMatrix();
        canvas.drawBitmap(sourceBitmap, matrix, paint);
        canvas.restoreToCount(saveCount2);
        canvas.restoreToCount(saveCount);
        // The blurred overlay goes through the same mask-then-SRC_IN steps in its own filtered
        // layer, on top of the sharp source.
        if (!dirty && shape != 2 && blurredBitmap != null) {
            paint.setColorFilter(colorFilter);
            int saveCount3 = canvas.saveLayer(0.0f, 0.0f, width, height, paint, 31);
            paint.setColorFilter(null);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (srcXfermode == null) {
                srcXfermode = new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC);
            }
            paint.setXfermode(srcXfermode);
            drawMask(canvas, paint);
            if (srcInXfermode == null) {
                srcInXfermode = new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            }
            paint.setXfermode(srcInXfermode);
            int saveCount4 = canvas.saveLayer(0.0f, 0.0f, width, height, paint, 31);
            paint.setXfermode(null);
            Matrix matrix2 = getMatrix();
            canvas.drawBitmap(blurredBitmap, matrix2, paint);
            canvas.restoreToCount(saveCount4);
            canvas.restoreToCount(saveCount3);
        }
    }

    /**
     * Each call draws a new id from SequenceGenerator and overwrites layerId, which was copied
     * from the parent, before storing the mask in DiskCache2 under that id.
     */
    public void saveToCache() {
        if (maskBitmap != null) {
            layerElement.layerId = String.valueOf(SequenceGenerator.nextId(0));
            DiskCache2.getInstance().put(layerElement.layerId, maskBitmap);
        }
    }

    public Layer getParentLayer() {
        return this.parentLayer;
    }

    /**
     * filterState is created lazily, so after the first merge it shadows the element's
     * filterConfig in updateColorFilter and getOrCreateFilter.
     */
    public void mergeFilter(FilterConfig config) {
        if (filterState == null) {
            filterState = new FilterConfig();
        }
        filterState.merge(config);
        updateColorFilter();
    }

    /**
     * Same masking as drawWithFilter, but with no shade and no blurred overlay.
     */
    public final void drawPlain(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setColorFilter(colorFilter);
        int saveCount = canvas.saveLayer(0.0f, 0.0f, width, height, this.paint, 31);
        paint.setAlpha(255);
        paint.setColorFilter(null);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (srcXfermode == null) {
            srcXfermode = new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC);
        }
        paint.setXfermode(srcXfermode);
        drawMask(canvas, paint);
        if (srcInXfermode == null) {
            srcInXfermode = new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        }
        paint.setXfermode(srcInXfermode);
        int saveCount2 = canvas.saveLayer(0.0f, 0.0f, width, height, paint, 31);
        paint.setXfermode(null);

        Matrix matrix = getMatrix();
        canvas.drawBitmap(sourceBitmap, matrix, paint);
        canvas.restoreToCount(saveCount2);
        canvas.restoreToCount(saveCount);
    }

    public void setBlurListener(BlurListener listener) {
        this.blurListener = listener;
    }

    @Override
    public Bitmap getMaskBitmap() {
        // The parent's mask is cached on first access. A layer built before its parent had a mask
        // picks it up here.
        if (maskBitmap == null) {
            if (parentLayer != null) {
                maskBitmap = parentLayer.getMaskBitmap();
            }
        }

        return maskBitmap;
    }

    public void markDirty() {
        dirty = true;
    }

    /**
     * A new mask marks the layer dirty, so the blur is no longer drawn.
     */
    public void setMaskBitmap(Bitmap b) {
        this.maskBitmap = b;
        dirty = true;
    }

    /**
     * Stores the source in DiskCache2 under a new id kept in sourceId.
     */
    public void saveSource() {
        if (sourceBitmap != null) {
            layerElement.sourceId = String.valueOf(SequenceGenerator.nextId(0));
            DiskCache2.getInstance().put(layerElement.sourceId, sourceBitmap);
        }
    }

    @Override
    public int getAlpha() {
        // Returns the alpha that drawLayer last set, or whatever the paint was last given.
        return paint.getAlpha();
    }

    public FilterConfig getOrCreateFilter() {
        // A filter set on this layer takes precedence over the element's one.
        if (this.filterState != null) {
            return filterState;
        }

        // The config is created on the element so callers can edit it in place. Edits show up only
        // after updateColorFilter rebuilds colorFilter.
        if (layerElement.filterConfig == null) {
            layerElement.filterConfig  = new FilterConfig();
        }
        return layerElement.filterConfig;
    }

    @Override
    public void drawLayer(@NonNull Canvas canvas, int mode) {
        if (sourceBitmap == null) {
            return;
        }
        if (layerElement.blendSettings != null) {
            PorterDuff.Mode porterDuffMode;
            if ((porterDuffMode = layerElement.blendSettings.getMode()) != null) {
                this.alphaXfermode = new android.graphics.PorterDuffXfermode(porterDuffMode);
            } else {
                this.alphaXfermode = null;
            }
            // The percent is scaled with integer division, so 50 gives 50*255/100 = 127.
            paint.setAlpha((layerElement.blendSettings.alphaPercent * 255) / 100);
            dirty = true;
        } else {
            this.alphaXfermode = null;
            paint.setAlpha(255);
        }
        // This xfermode and alpha stay on the paint until the outer saveLayer of the chosen path
        // reads them, so the whole masked result is blended as one layer.
        paint.setXfermode(this.alphaXfermode);
        if (getMode() == 0) {
            drawPlain(canvas);
        } else {
            drawWithFilter(canvas, mode);
        }
    }

    @Override
    public int getHeight() {
        if (sourceBitmap == null) {
            return 0;
        }
        return this.sourceBitmap.getHeight();
    }

    /**
     * Called on the UI thread after each blur task scheduled by scheduleBlur finishes.
     */
    public interface BlurListener {
        void onBlurComplete();
    }
}
