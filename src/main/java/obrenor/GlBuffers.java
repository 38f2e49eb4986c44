/*
 * Builds direct, native-ordered NIO buffers for OpenGL ES from Java arrays, and derives the small
 * coefficient sets used for texture orientation, render size and texture size. The shared INSTANCE
 * has no fields of its own; the only cached value is the static maximum texture size. That size is
 * read from the GL driver on the first getMaxTextureSize call, which therefore needs a current GL
 * context on the calling thread.
 */
package obrenor;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public final class GlBuffers {

    public static Integer maxTextureSize;

    public static final GlBuffers INSTANCE = new GlBuffers();

    /*
     * 用short类型的数组创建buffer
     */
    @NonNull
    public final ShortBuffer createShortBuffer(@NonNull short[] values) {
        // Two bytes per short, so a six-element array takes 12 bytes; GL reads client memory from
        // a direct buffer in native byte order.
        ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 2);
        bb.order(ByteOrder.nativeOrder());
        ShortBuffer shortBuffer = bb.asShortBuffer();
        shortBuffer.put(values);
        // put leaves the position at the end, so rewinding to 0 makes the whole array readable
        // from the start.
        shortBuffer.position(0);
        return shortBuffer;
    }

    @NonNull
    public final FloatBuffer createFloatBuffer(@NonNull float[] values) {
        // Four bytes per float, so eight values need 32 bytes.
        ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = bb.asFloatBuffer();
        floatBuffer.put(values);
        floatBuffer.position(0);
        return floatBuffer;
    }

    @NonNull
    public final BufferUsage getTextureBuffer(@NonNull ImageOrientation textureOrientation, boolean flipH) {
        Size2 unitSize = new Size2(1.0f, 1.0f);
        return TextureRotationUtil.forRotation(textureOrientation, flipH).scaleTo(unitSize);
    }

    @NonNull
    public final BufferUsage getOrthoMatrix(@NonNull Size2 renderSize) {
        // The scales are 2/width and -2/height, followed by -1 and 1; for a 1080 x 1920 render
        // size that gives about 0.00185 and -0.00104.
        return new BufferUsage(2.0f / renderSize.getWidth(), 0.0f, 0.0f, -2 / renderSize.getHeight(), -1.0f, 1.0f);
    }

    public final int getMaxTextureSize() {
        if (maxTextureSize == null) {
            // 如果 maxTextureSize 为空，则表示还未计算过 GPU 的最大纹理尺寸，则进行计算
            int[] maxSizeBuffers = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSizeBuffers, 0);
            // Cached in a static field, so every later call returns this value without querying GL
            // again.
            maxTextureSize = maxSizeBuffers[0];
        }
        return maxTextureSize;
    }

    @NonNull
    public final BufferUsage getVertexBuffer(@NonNull Size2 textureSize) {
        // Half the width, zero, zero, negative half the height, then half the width and half the
        // height: a 200 x 100 texture gives 100, 0, 0, -50, 100, 50.
        return new BufferUsage(textureSize.getWidth() * 0.5f, 0.0f, 0.0f,
                textureSize.getHeight() * -0.5f,
                textureSize.getWidth() * 0.5f,
                textureSize.getHeight() * 0.5f);
    }
}
