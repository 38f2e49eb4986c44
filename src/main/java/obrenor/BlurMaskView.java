/*
 * Wraps a blur renderer, a touch surface and a shape overlay, and drives blur and mask updates for
 * one source bitmap. setOriginBitmap stores the bitmap and its size. setResultCallback passes the
 * bitmap to MaskProcessor, turns a successful result into a mask on a background thread, and hands
 * that mask to the renderer and the callback on the UI thread. applyBlur builds a blurred bitmap
 * from blurType and the overlay's shape, hides the overlay, pushes the result and brightness to
 * the renderer, then shows the overlay again after a delay. The origin and mask bitmaps are
 * recycled on detach.
 */
package obrenor;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.oneandroid.cuthorcts.R;

import java.util.Objects;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

public final class BlurMaskView extends FrameLayout {
    public BlurRenderView blurView;
    public Bitmap maskBitmap;
    public Function1<? super Boolean, Unit> callback;
    public int width;
    public ShapeOverlayView overlayView;
    public Bitmap originBitmap;
    public View touchView;
    public boolean hasPickPixel;
    public int blurType;
    public AdjustParams adjustBean;
    public int height;
    /**
     * Starts true and is cleared only when setOriginBitmap receives the bitmap it already holds.
     */
    public boolean needRecut = true;
    /**
     * Default of 10 holds only until resetAdjust, which sets 13.
     */
    public int blurRadius = 10;

    public BlurMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    // Turns the picked region's alpha into a red mask, clipped to the origin bitmap's alpha.
    private void setRegMask(final Bitmap regBitmap) {
        Task.callInBackground((Callable<Bitmap>) () -> {
            // Sized from the origin bitmap's dimensions, not regBitmap's. When regBitmap is null
            // the array stays all zero, so every pixel becomes transparent and hasPickPixel keeps
            // its earlier value.
            final int count = width * height;
            final int[] colorValues = new int[count];
            if (regBitmap != null) {
                setHasPickPixel(false);
                regBitmap.getPixels(colorValues, 0, regBitmap.getWidth(), 0, 0, regBitmap.getWidth(), regBitmap.getHeight());
            }
            // Alpha above 200 counts as picked. Alpha 21 to 255 keeps its level in pure red, and
            // 20 or less becomes fully transparent. For example, alpha 150 gives argb(150, 255, 0,
            // 0) but does not set the flag, and alpha 10 gives a clear pixel.
            for (int i = count - 1; i >= 0; i--) {
                int alpha = Color.alpha(colorValues[i]);
                // This only ever sets the flag. It was cleared above for a non-null result.
                if (alpha > 200) setHasPickPixel(true);
                colorValues[i] = alpha > 20 ? Color.argb(alpha, 0xFF, 0x0, 0x0) : Color.argb(0, 0xFF, 0x0, 0x0);
            }
            Bitmap maskBitmap = Bitmap.createBitmap(colorValues, width, height, Bitmap.Config.ARGB_8888);
            // DST_IN keeps the origin pixels drawn first and multiplies their alpha by the mask's
            // alpha. The result therefore carries the origin's colours, not red: an opaque origin
            // pixel under mask alpha 128 ends at about alpha 128.
            if (originBitmap != null && Objects.equals(originBitmap.hasAlpha(), true)) {
                Bitmap res = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                if (res != null) {
                    Paint paint = new Paint();
                    Canvas cvs = new Canvas(res);
                    cvs.drawBitmap(originBitmap, 0, 0, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    cvs.drawBitmap(maskBitmap, 0, 0, paint);
                    // The red intermediate is no longer needed once composed, so it is freed
                    // before being replaced by the composite.
                    maskBitmap.recycle();
                    maskBitmap = res;
                }
            }
            return maskBitmap;
        }).continueWith((Continuation<Bitmap, Unit>) task -> {
            this.maskBitmap = task.getResult();
            if (blurView != null) blurView.setMaskBitmap(task.getResult());
            if (callback != null) callback.invoke(getHasPickPixel());
            return Unit.INSTANCE;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView() {
        // The three lookups below depend on ids in this inflated layout.
        FrameLayout.inflate(getContext(), R.layout.fy, this);
        blurView = (BlurRenderView) findViewById(R.id.tk);
        View touchView = findViewById(R.id.b3e);
        // Returning true consumes every event, so the renderer receives both down and up. CANCEL
        // is handled like UP, so the renderer is not left in its pressed state.
        touchView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (blurView != null) blurView.touchDown();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (blurView != null) blurView.touchUp();
                    break;
            }
            return true;
        });
        this.touchView = touchView;
        ShapeOverlayView overlayView = (ShapeOverlayView) findViewById(R.id.eh);
        // Each move of the overlay shape recomputes the blur.
        overlayView.setOnMoveListener(() -> applyBlur());
        this.overlayView = overlayView;
    }

    public final void setResultCallback(Function1<? super Boolean, Unit> clickCallback) {
        callback = clickCallback;
        // With no origin bitmap the callback is stored but nothing triggers it here.
        if (originBitmap == null) return;
        MaskProcessor.INSTANCE.process(originBitmap, new Function3<Boolean, byte[], Bitmap, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean, byte[] bytes, Bitmap bitmap) {
                onRendered(aBoolean, bytes, bitmap);
                return Unit.INSTANCE;
            }

            public void onRendered(boolean success, byte[] msg, Bitmap bitmap) {
                if (success) {
                    setRegMask(bitmap);
                } else {
                    // On failure the current flag is reported and the mask is left unchanged.
                    if (callback != null) callback.invoke(getHasPickPixel());
                }
            }
        });
    }

    public final boolean getHasPickPixel() {
        return hasPickPixel;
    }

    public final void applyBlur() {
        ShapeOverlayView canvas = overlayView;
        if (canvas != null) {
            canvas.setBlurType(getBlurType());
            Rect workRect = canvas.getWorkRect();
            if (workRect == null) return;
            Bitmap originalBitmap = originBitmap;
            if (originalBitmap == null) return;
            // Scale from the overlay's work area to the bitmap's pixels.
            float scale = originalBitmap.getWidth() * 1F / workRect.width();
            Ref.ObjectRef<Bitmap> holder = new Ref.ObjectRef<>();
            switch (getBlurType()) {
                case 0:
                    // Type 0 leaves holder.element null, so the delayed block below does nothing.
                    if (blurView != null) blurView.updateBlur(null);
                    break;
                case 1:
                    // All blurring runs synchronously on the calling thread, which is the UI
                    // thread when triggered by an overlay move.
                    holder.element = BlurAlgorithm.blur(canvas.getContext(), originalBitmap, getBlurRadius());
                    break;
                case 101:
                    float centerX = (canvas.getCenterX() - workRect.left) * scale;
                    float centerY = (canvas.getCenterY() - workRect.top) * scale;
                    float radius = canvas.getRadius() * scale;
                    Bitmap blurBitmap = BlurAlgorithm.blur(canvas.getContext(), originalBitmap, getBlurRadius());
                    holder.element = BlurAlgorithm.radialBlur(canvas.getContext(), originalBitmap, blurBitmap, radius, centerX, centerY);
                    // The full blur serves only as input to the radial composite and is freed once
                    // that composite is returned.
                    blurBitmap.recycle();
                    break;
                case 102:
                    float centerX_ = (canvas.getCenterX() - workRect.left) * scale;
                    float centerY_ = (canvas.getCenterY() - workRect.top) * scale;
                    // The line height is scaled like a length, and the angle is passed unscaled.
                    float hor = canvas.getLineHeight() * scale;
                    Bitmap blurBitmap_ = BlurAlgorithm.blur(canvas.getContext(), originalBitmap, getBlurRadius());
                    holder.element = BlurAlgorithm.linearBlur(canvas.getContext(), originalBitmap, blurBitmap_, hor, canvas.getAngle(), centerX_, centerY_);
                    blurBitmap_.recycle();
                    break;
                default:
                    // An unknown type returns before any scheduling, leaving the renderer and
                    // overlay untouched.
                    return;
            }
            // After 500 ms the overlay is hidden while the renderer updates, and scheduleShow
            // brings it back after another 500 ms.
            canvas.postDelayed(() -> {
                Bitmap resultBitmap = holder.element;
                if (resultBitmap != null) {
                    hideOverlay();
                    if (blurView != null) {
                        AdjustParams adjust = getAdjustBean();
                        // getAdjustBean never returns null, so the 0 fallback is not reached.
                        blurView.applyBlur(resultBitmap, adjust == null ? 0 : (int) adjust.brightness, getBlurType());
                    }
                    scheduleShow();
                }
            }, 500);
        }
    }

    public final Bitmap getResultBitmap() {
        return blurView == null ? null : blurView.getBitmap();
    }

    public final void recycleBitmaps() {
        // Objects.equals against false matches only a bitmap that exists and is not yet recycled.
        // An already recycled bitmap keeps its reference.
        if (Objects.equals(originBitmap == null ? null : originBitmap.isRecycled(), false)) {
            if (originBitmap != null) originBitmap.recycle();
            originBitmap = null;
        }
        if (Objects.equals(maskBitmap == null ? null : maskBitmap.isRecycled(), false)) {
            if (maskBitmap != null) maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    public final void applyMask() {
        if (originBitmap == null) return;
        // Uses the whole origin bitmap as the mask and marks a pick without scanning any pixels.
        hasPickPixel = true;
        if (blurView != null) blurView.setMaskBitmap(originBitmap);
    }

    public final void applyAdjustBean(AdjustParams bean) {
        adjustBean = bean;
        hideOverlay();
        // bean must be non-null, because its brightness is read unconditionally.
        if (blurView != null) blurView.setBrightness((int) bean.brightness);
        scheduleShow();
    }

    public final void hideOverlay() {
        if (overlayView != null) overlayView.setVisibility(View.GONE);
    }

    public final void show() {
        setVisibility(VISIBLE);
        // Posted so it runs after the view becomes visible. The overlay scale is height over
        // width, for example 1920 / 1080 ≈ 1.78.
        post(() -> {
            if (overlayView != null) overlayView.setScale(height * 1F / width);
            resetAdjust();
        });
    }

    public final void reset() {
        adjustBean = null;
        if (blurView != null) blurView.resetAdjust();
        if (overlayView != null) overlayView.clearShape();
        setVisibility(GONE);
    }

    public final void resetAdjust() {
        // Skips the work when already at the defaults of brightness 50, scale 1, type 1 and radius
        // 13. Otherwise it resets those values and blurs again.
        if (Objects.equals(getAdjustBean() == null ? null : getAdjustBean().brightness, 50.0F) && Objects.equals(getAdjustBean() == null ? null : getAdjustBean().scale, 1.0F) && getBlurType() == 1 && getBlurRadius() == 13)
            return;
        AdjustParams adjustParams = getAdjustBean();
        if (adjustParams != null) {
            // Mutates the shared bean in place, so later getAdjustBean calls see the reset values.
            adjustParams.scale = 1.0F;
            adjustParams.brightness = 50.0F;
        }
        setBlurType(1);
        setBlurRadius(13);
        applyBlur();
    }

    public final void scheduleShow() {
        postDelayed(() -> {
            if (overlayView != null) overlayView.setVisibility(View.VISIBLE);
        }, 500);
    }

    public final AdjustParams getAdjustBean() {
        if (adjustBean == null) {
            // Lazily created with brightness 50, the same value resetAdjust restores.
            adjustBean = new AdjustParams();
            adjustBean.brightness = 50F;
        }
        return adjustBean;
    }

    public final int getBlurRadius() {
        return blurRadius;
    }

    public final int getBlurType() {
        return blurType;
    }

    public final boolean getNeedRecut() {
        return needRecut;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach both bitmaps are gone, so a reattached view needs setOriginBitmap again
        // before blurring or masking.
        recycleBitmaps();
    }

    public final void setBlurRadius(int radius) {
        blurRadius = radius;
    }

    public final void setBlurType(int blurType) {
        this.blurType = blurType;
    }

    public final void setHasPickPixel(boolean hasPickPixel) {
        this.hasPickPixel = hasPickPixel;
    }

    public final void setNeedRecut(boolean needRecut) {
        this.needRecut = needRecut;
    }

    public final void setOriginBitmap(Bitmap originBitmap) {
        // The renderer receives the bitmap even when it matches the current one.
        if (blurView != null) blurView.setBitmap(originBitmap);
        // If both the stored and the new bitmap are null, this returns early. Otherwise a null
        // argument fails on getWidth below.
        if (Objects.equals(this.originBitmap, originBitmap)) {
            this.needRecut = false;
            return;
        }
        this.originBitmap = originBitmap;
        // These dimensions size the pixel buffer and the mask in setRegMask.
        this.width = originBitmap.getWidth();
        this.height = originBitmap.getHeight();
    }

}
