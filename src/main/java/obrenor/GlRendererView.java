/*
 * A GLSurfaceView whose measured height follows the screen's aspect ratio, reporting each measured
 * size and each surface destruction to a RendererListener. Callers call setListener first, which
 * checks GL support and sets up an OpenGL ES 2 context, and then setGLRenderer, because
 * GLSurfaceView requires the EGL settings before setRenderer. The screen size is read once, on
 * first measure, and then reused.
 */
package obrenor;

import kotlin.LazyKt;
import kotlin.Lazy;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceHolder;

import com.oneandroid.cuthorcts.R;

public final class GlRendererView extends GLSurfaceView {

    public final Lazy<Size> displaySize = LazyKt.lazy(DisplaySizeProvider.INSTANCE);

    private final Size getMDisplaySize() {
        return this.displaySize.getValue();
    }

    public GlRendererView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int unused = MeasureSpec.getSize(heightMeasureSpec);
        // Height follows the display's aspect ratio
        int height = getMDisplaySize().getHeight() * width / getMDisplaySize().getWidth();
        this.setMeasuredDimension(width, height);
        RendererListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onSizeChanged(width, height);
        }
    }

    public RendererListener listener;

    public final void setGLRenderer(GlRenderer renderer) {
        this.renderer = renderer;
        this.setRenderer(this.renderer);
        // Mode 0 is GLSurfaceView.RENDERMODE_WHEN_DIRTY, so frames are drawn on request or on
        // surface changes, not continuously.
        this.setRenderMode(0);
    }

    public GlRenderer renderer;

    public final void setListener(RendererListener listener) {
        // Without GL support a toast is shown and the exception propagates to the caller, leaving
        // the view unconfigured.
        if(!GlSupportChecker.isGlSupported(getContext())) {
            ToastUtil.show(getContext().getApplicationContext(),R.string.afl);
            throw new UnsupportedOperationException();
        }
        try {
            this.listener = listener;
            this.setEGLContextClientVersion(2);
            this.setEGLConfigChooser(8,8,8,8,16,0);
            this.getHolder().setFormat(3);
            this.getHolder().setType(3);
            this.getHolder().addCallback((SurfaceHolder.Callback)this);
        }

        catch (Exception e) {

            // Any failure during setup clears the listener, so no size or destroy callbacks
            // follow.
            this.listener =null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        RendererListener currentListener = listener;
        if (currentListener != null) {
            // The listener hears of the destruction before the superclass handles the destroyed
            // surface.
            currentListener.onSurfaceDestroyed();
        }

        super.surfaceDestroyed(holder);
    }
}
