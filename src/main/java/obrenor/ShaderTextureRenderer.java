/*
 * Draws a textured quad by running a shader program over a shared static mesh inside an optional
 * canvas layer. The texture-coordinate buffer depends on the current image orientation and is
 * built lazily by getTexture. It is cached in the texture field and discarded whenever the
 * orientation is set, so the next draw rebuilds it. The shader can be swapped at any time through
 * setShader.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public class ShaderTextureRenderer implements ShaderProvider, TextureRenderer {
    /**
     * Holds the one property reference used as the key for reading and writing the orientation
     * delegate; index 0 is textureOrientation.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * One MeshBuffers over a new Mesh, created once in the static initializer and drawn by every
     * instance with its own shader.
     */
    public static final MeshBuffers placeholderShader;
    public ShaderProgram shader;
    public BufferUsage texture;
    /**
     * The delegate's afterChange nulls the cached texture on every set, even when the new value
     * equals the old one.
     */
    public final ReadWriteProperty textureOrientation$delegate;
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker secondaryParams) {
            this();
        }

        public final MeshBuffers getPlaceholderShader() {
            return ShaderTextureRenderer.placeholderShader;
        }
    }

    static {
        MutablePropertyReference1Impl mutablePropertyReference1Impl = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShaderTextureRenderer.class), "textureOrientation", "getTextureOrientation()Lcom/core/graphics/geom/ImageOrientation;");
        Reflection.mutableProperty1(mutablePropertyReference1Impl);
        $$delegatedProperties = new KProperty[]{mutablePropertyReference1Impl};
        Companion = new Companion(null);
        placeholderShader = new MeshBuffers(new Mesh());
    }

    public ShaderTextureRenderer(ShaderProgram shaderProgram, ImageOrientation textureOrientation) {
        Intrinsics.checkNotNullParameter(shaderProgram, "shader");
        Intrinsics.checkNotNullParameter(textureOrientation, "textureOrientation");
        Delegates delegates = Delegates.INSTANCE;
        ImageOrientation initialOrientation = ImageOrientation.UP;
        this.textureOrientation$delegate = new ObservableProperty<ImageOrientation>(initialOrientation) {
            // Drop the cached texture buffer so it is rebuilt for the new orientation.
            @Override
            public void afterChange(KProperty<?> property, ImageOrientation oldValue, ImageOrientation newValue) {
                Intrinsics.checkNotNullParameter(property, "property");
                ShaderTextureRenderer.this.texture = null;
            }
        };
        // The orientation is set only after the delegate field exists; calling the setter earlier
        // would dereference a null delegate.
        setShader(shaderProgram);
        setTextureOrientation(textureOrientation);
    }

    public void setShader(ShaderProgram shaderProgram) {
        Intrinsics.checkNotNullParameter(shaderProgram, "<set-?>");
        this.shader = shaderProgram;
    }

    @Override
    public ShaderProgram getShader() {
        return this.shader;
    }

    public final ImageOrientation getTextureOrientation() {
        return (ImageOrientation) this.textureOrientation$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final void setTextureOrientation(ImageOrientation textureOrientation) {
        Intrinsics.checkNotNullParameter(textureOrientation, "<set-?>");
        this.textureOrientation$delegate.setValue(this, $$delegatedProperties[0], textureOrientation);
    }

    /**
     * Empty hook that receives the canvas width and height on every draw, just before the mesh is
     * drawn.
     */
    public void onSizeChanged(int width, int height) {
    }

    @Override
    public void draw(int textureUnit, Canvas canvas, boolean useLayer) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The shader is activated on the given texture unit before its texture buffer is bound and
        // before the mesh is drawn with it.
        canvas.runInLayer(useLayer, () -> {
            getShader().activate(textureUnit);
            getShader().setTextureBuffer(getTexture());
            onSizeChanged(canvas.getWidth(), canvas.getHeight());
            Companion.getPlaceholderShader().draw(getShader());
            return Unit.INSTANCE;
        });
    }

    // Lazily builds the texture buffer for the current orientation.
    public final BufferUsage getTexture() {
        BufferUsage textureBuffer;
        // The field is null on first use and after any orientation change, so the buffer is
        // fetched again only then.
        if (this.texture == null) {
            this.texture = GlBuffers.INSTANCE.getTextureBuffer(getTextureOrientation(), false);
        }
        textureBuffer = this.texture;
        // Throws if getTextureBuffer returned null instead of handing a null buffer to the shader.
        Intrinsics.checkNotNull(textureBuffer);
        return textureBuffer;
    }

    // Default-arguments constructor: bit 1 of the mask selects the default orientation.
    public ShaderTextureRenderer(ShaderProgram shader, ImageOrientation textureOrientation, int mask, DefaultConstructorMarker secondaryParams) {
        // For example, mask 2 gives UP whatever orientation was passed, while mask 0 keeps the
        // passed orientation.
        this(shader, (mask & 2) != 0 ? ImageOrientation.UP : textureOrientation);
    }
}
