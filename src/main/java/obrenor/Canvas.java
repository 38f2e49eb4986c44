package obrenor;

import android.opengl.GLES20;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A GL drawing surface of a size; its layer is the framebuffer it was given (0 = the screen). */
public class Canvas {
    public final int width;
    public final int height;
    public final int framebuffer;

    public Canvas(int width, int height, int framebuffer) {
        this.width = width;
        this.height = height;
        this.framebuffer = framebuffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** With useLayer, the block draws into this canvas's framebuffer, bound for it alone. */
    public void runInLayer(boolean useLayer, Function0<Unit> block) {
        if (useLayer) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
            GLES20.glViewport(0, 0, width, height);
        }
        block.invoke();
        if (useLayer) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }
}
